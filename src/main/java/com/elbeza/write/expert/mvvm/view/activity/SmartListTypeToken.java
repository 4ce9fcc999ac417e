/*
 * Type token for reading a JSON list of SmartInfoResponse with Gson.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;

import java.util.List;

import typetoken.TypeToken;

class SmartListTypeToken extends TypeToken<List<SmartInfoResponse>> {
    public SmartListTypeToken() {}
}
