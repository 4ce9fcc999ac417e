/*
 * Fixes OppoResponse, not wrapped in BaseResponse, as a TypeToken argument;
 * ResponseParser.parseOppo uses it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.OppoResponse;

class OppoResponseToken extends typetoken.TypeToken<OppoResponse> {
    public OppoResponseToken() {}
}
