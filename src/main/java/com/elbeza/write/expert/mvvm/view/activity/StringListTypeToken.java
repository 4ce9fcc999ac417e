/*
 * Carries the ArrayList<String> type for parsing stored length-option JSON.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import typetoken.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
    public StringListTypeToken() {}
}
