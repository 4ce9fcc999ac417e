package utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when the soft keyboard opens (with its height) and closes, from the change of
 * the window's visible area.
 */
public final class KeyboardObserver {

    /** What the screen does when the keyboard opens or closes. */
    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    /** A change of the visible height above this share of the screen counts as the keyboard. */
    private static final float KEYBOARD_MIN_SHARE = 0.15f;

    private KeyboardObserver() {
    }

    /** Watches the activity's window for as long as it lives. */
    public static void observe(Activity activity, KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int screenHeight = root.getRootView().getHeight();
                int keyboardHeight = screenHeight - visible.bottom;
                boolean nowShown = keyboardHeight > screenHeight * KEYBOARD_MIN_SHARE;
                if (nowShown && !shown) {
                    shown = true;
                    listener.onKeyboardShown(keyboardHeight);
                } else if (!nowShown && shown) {
                    shown = false;
                    listener.onKeyboardHidden();
                }
            }
        });
    }
}
