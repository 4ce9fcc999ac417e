package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device identifiers for the device report. Each gives "unknown" (the MAC address
 * "02:00:00:00:00:00", as Android itself does) when the system withholds it.
 */
public final class DeviceUtil {

    public static final String UNKNOWN = "unknown";
    public static final String DEFAULT_MAC = "02:00:00:00:00:00";

    private DeviceUtil() {
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephony == null ? null : telephony.getImei();
            return TextUtils.isEmpty(imei) ? UNKNOWN : imei;
        } catch (SecurityException e) {
            return UNKNOWN;
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerial() {
        try {
            String serial = Build.getSerial();
            return TextUtils.isEmpty(serial) ? UNKNOWN : serial;
        } catch (SecurityException e) {
            return UNKNOWN;
        }
    }

    /** The hardware address of wlan0, as "aa:bb:cc:dd:ee:ff". */
    public static String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length == 0) {
                    return DEFAULT_MAC;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_MAC;
    }
}
