/*
 * Signs OSS request content by sending it under the constr key to the app's signing endpoint and
 * parsing the JSON reply into a BaseResponse of OssSignResponse, using SignResponseType for the
 * generic type. The URL-decoded sign is returned only when rc is "0" and a model is present. A
 * reply without rc, any other rc, a null model or an IOException all return the content unchanged.
 */
package app.base;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.google.gson.Gson;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.OssSignResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.ResponseBody;

import util.Analytics;
import app.api.ApiClients;
import app.api.ResponseParser;

public final class OssSignerCredentials extends OSSCustomSignerCredentialProvider {
    /**
     * 请求服务端对内容签名，失败时返回原内容
     */
    @Override
    public final String signContent(String content) {
        Context context = BaseApplication.context;


        HashMap<String, String> map = new HashMap<>();
        map.put("constr", content);

        retrofit2.Call<ResponseBody> call = ApiClients.getService().getOssSign(map);
        // execute performs the request synchronously, so signContent must be called off the main
        // thread.
        try {
            ResponseBody result = (ResponseBody) call.execute().body();
            String string = Analytics.readBody(result);
            // This is a plain substring test done before parsing, and any body lacking it skips
            // Gson entirely.
            if (!string.contains("rc")) {
                return content;
            }
            Gson gson = new Gson();
            // 通过 SignResponseType 取得带泛型的类型
            SignResponseType requestType = new SignResponseType();
            Type runtimeType = requestType.b;
            BaseResponse response = gson.fromJson(string, runtimeType);
            String rc = response.getRc();
            if ("0".equals(rc)) {
                OssSignResponse model = (OssSignResponse) response.getModel();
                if (model != null) {
                    return URLDecoder.decode(model.getSign(), "UTF-8");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }
}
