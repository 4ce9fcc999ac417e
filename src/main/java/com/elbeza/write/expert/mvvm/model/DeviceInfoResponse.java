package com.elbeza.write.expert.mvvm.model;

/**
 * The device id the server assigns.
 */
public class DeviceInfoResponse {

    private String did;

    public String getDid() {
        return did;
    }
}
