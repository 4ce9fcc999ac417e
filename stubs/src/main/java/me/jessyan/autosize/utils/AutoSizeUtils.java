/*
 * Stand-in for AndroidAutoSize (me.jessyan:autosize, not served here): its dp-to-pixel helper,
 * computed from the context's display metrics.
 */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public class AutoSizeUtils {
    private AutoSizeUtils() {}

    /** dp to pixels, rounded to the nearest pixel (12 dp at density 2.75 gives 33). */
    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
