/*
 * Carries the ArrayList<String> type for parsing stored tone JSON.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import typetoken.TypeToken;

import java.util.ArrayList;

class ToneListTypeToken extends TypeToken<ArrayList<String>> {
    public ToneListTypeToken() {}
}
