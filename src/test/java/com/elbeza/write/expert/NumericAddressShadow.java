package com.elbeza.write.expert;

import java.net.InetAddress;
import java.net.UnknownHostException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Android's InetAddressUtils as a device has it: only an IP literal is a numeric address (getaddrinfo
 * with AI_NUMERICHOST). Robolectric's own shadow resolves any name, so "localhost" passes for an IP,
 * and the Aliyun OSS SDK (OSSUtils.isValidateIP) then sends a null Host header, which OkHttp refuses.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class NumericAddressShadow {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (!address.contains(":") && !address.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
