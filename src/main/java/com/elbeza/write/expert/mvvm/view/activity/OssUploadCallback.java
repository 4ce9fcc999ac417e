/*
 * Completion callback for an OSS multipart upload started from TtsActivity. On success it builds
 * the file's public URL from a stored or default endpoint prefix plus the object key, and posts it
 * to the activity's handler as message 500. On failure it prints whichever client or service
 * exception is present and posts message 999. Each callback invocation sends exactly one message,
 * so the handler learns the outcome without touching the upload objects.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.os.Message;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.elbeza.write.expert.base.BaseApplication;

import utils.PrefsUtil;

public final class OssUploadCallback implements OSSCompletedCallback {
    public final TtsActivity activity;
    public final String ossKey;

    public OssUploadCallback(TtsActivity activity, String ossKey) {
        this.activity = activity;
        this.ossKey = ossKey;
    }

    @Override
    public final void onSuccess(OSSRequest request, OSSResult result) {
        MultipartUploadRequest multipartUploadRequest = (MultipartUploadRequest) request;
        CompleteMultipartUploadResult multipartUploadResult = (CompleteMultipartUploadResult) result;
        String url = PrefsUtil.getString(BaseApplication.appContext, "end_point", app.api.ApiConfig.url("http://oss.example/")) + ossKey;
        Message message = Message.obtain();
        message.what = 500;
        message.obj = url;
        activity.handler.sendMessage(message);
    }

    @Override
    public final void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        MultipartUploadRequest multipartUploadRequest = (MultipartUploadRequest) request;
        if (clientException != null) {
            // 本地异常处理
            clientException.printStackTrace();
            clientException.toString();
        }
        if (serviceException != null) {
            // 服务异常处理
            serviceException.printStackTrace();
            serviceException.toString();
        }
        // Sent whether either exception, both or neither is present.
        activity.handler.sendEmptyMessage(999);
    }
}
