package app.dialog;

import java.util.ArrayList;

/**
 * Fixes the generic argument as ArrayList<String>; WheelDialog passes its b field to Gson.
 */
class ParamsTypeToken extends v4.a_2<ArrayList<String>> {
    public ParamsTypeToken() {}
}
