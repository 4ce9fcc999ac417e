package utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes room for the status bar above a screen's top bar, for screens drawn behind it. The
 * callers name the one call adjustStatusBar, fitStatusBar, adjustStatusBarHeight,
 * adjustForStatusBar, adaptStatusBar, applyStatusBarHeight and setup.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Height of the system status bar in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Adds the status-bar height to the view's top padding and, when the view has a fixed height
     * (a placeholder strip, for example), to that height too.
     */
    public static void adjustStatusBar(View view) {
        int statusBarHeight = getStatusBarHeight(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height >= 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void fitStatusBar(View view) {
        adjustStatusBar(view);
    }

    public static void adjustStatusBarHeight(View view) {
        adjustStatusBar(view);
    }

    public static void adjustForStatusBar(View view) {
        adjustStatusBar(view);
    }

    public static void adaptStatusBar(View view) {
        adjustStatusBar(view);
    }

    public static void applyStatusBarHeight(View view) {
        adjustStatusBar(view);
    }

    public static void setup(View view) {
        adjustStatusBar(view);
    }
}
