/*
 * Captures ArrayList<String> as a TypeToken subclass for WheelDialog's Gson parsing.
 */
package app.dialog;

import java.util.ArrayList;

class ParamsTypeToken extends typetoken.TypeToken<ArrayList<String>> {
    public ParamsTypeToken() {}
}
