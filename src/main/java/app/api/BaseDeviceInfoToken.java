/*
 * Fixes BaseResponse<DeviceInfoResponse> as a TypeToken argument; ResponseParser.parseDeviceInfo
 * decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.DeviceInfoResponse;

class BaseDeviceInfoToken extends typetoken.TypeToken<BaseResponse<DeviceInfoResponse>> {
    public BaseDeviceInfoToken() {}
}
