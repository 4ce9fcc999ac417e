/*
 * Captures ArrayList<String> as a TypeToken subclass for ToneDialog's Gson parsing.
 */
package app.dialog;

import java.util.ArrayList;

class TonesTypeToken extends typetoken.TypeToken<ArrayList<String>> {
    public TonesTypeToken() {}
}
