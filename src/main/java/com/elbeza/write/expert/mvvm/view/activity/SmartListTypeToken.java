package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;

import java.util.List;

import typetoken.GenericTypeToken;

/**
 * Lets Gson build a typed List of SmartInfoResponse instead of raw maps.
 */
class SmartListTypeToken extends GenericTypeToken<List<SmartInfoResponse>> {
    public SmartListTypeToken() {}
}
