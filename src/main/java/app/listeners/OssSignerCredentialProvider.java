/*
 * Supplies signatures to the OSS SDK by sending the string to sign to a remote endpoint and
 * returning the URL-decoded sign field of the response. A body without "rc", an rc other than "0",
 * a null model or an IOException all return the input content unchanged instead of a signature.
 */
package app.listeners;


import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.OssSignResponse;

import app.api.ApiClients;
import retrofit2.Call;
import util.Analytics;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.ResponseBody;

public final class OssSignerCredentialProvider extends OSSCustomSignerCredentialProvider {
    @Override
    public String signContent(String content) {
        HashMap<String, Object> options = new HashMap<>(java.util.Collections.singletonMap("constr", content));
        // 远程签名返回响应字符串
        Call<ResponseBody> call = ApiClients.getApi().requestOssSign(options);
        try {
            String result = Analytics.readString(call.execute().body());
            if (result.contains("rc")) {
                BaseResponse rc = (BaseResponse) new Gson()
                        .fromJson(result, new SignResponseType().runtimeType);
                if (!"0".equals(rc.getRc())) {
                    return content;
                }
                OssSignResponse model = (OssSignResponse) rc.getModel();
                if (model == null) {
                    return content;
                } else {
                    return URLDecoder.decode(model.getSign(), "UTF-8");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }
}
