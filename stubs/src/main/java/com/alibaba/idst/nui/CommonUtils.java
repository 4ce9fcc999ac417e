/*
 * Stand-in for Alibaba's NUI speech SDK (com.alibaba.idst.nui, not served here): the workspace
 * the engine is initialized with. The SDK copies its model files there; this stand-in has none
 * to copy, so it only makes the directory.
 */
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {
    private CommonUtils() {}

    /** Makes the workspace directory; true when it exists afterwards. */
    public static boolean copyAssetsData(Context context) {
        File workspace = new File(getModelPath(context));
        return workspace.isDirectory() || workspace.mkdirs();
    }

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui_workspace").getAbsolutePath();
    }
}
