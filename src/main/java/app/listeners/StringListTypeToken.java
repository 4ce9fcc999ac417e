/*
 * Subclassing TypeToken captures ArrayList<String> as the generic type.
 */
package app.listeners;

import java.util.ArrayList;

import typetoken.TypeToken;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
    public StringListTypeToken() {}
}
