/*
 * Switches the text-to-speech screen between a bottom layout and its main layout as the soft
 * keyboard appears and disappears. Showing the keyboard stops playback, lifts the bottom layout
 * above it and hides the main layout. Hiding the keyboard reverses both.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import utils.KeyboardObserver;

public final class TtsLayoutCallback implements KeyboardObserver.KeyboardListener {
    public final TtsActivity activity;

    public TtsLayoutCallback(TtsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardShown(int keyboardHeight) {
        activity.stopPlayback();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin equals the reported keyboard height, so a height of 600 gives a bottom
        // margin of 600.
        lp.setMargins(0, 0, 0, keyboardHeight);
        activity.binding.bottomLayout.setLayoutParams(lp);
        activity.binding.bottomLayout.setVisibility(View.VISIBLE);
        activity.binding.mainLayout.setVisibility(View.GONE);
        // The fade runs for 500 ms, from fully opaque to transparent. The hidden handler fades
        // back from 0 to 1.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.binding.mainLayout,
                "alpha", 1f, 0f);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    @Override
    public final void onKeyboardHidden() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        activity.binding.bottomLayout.setLayoutParams(lp);
        activity.binding.bottomLayout.setVisibility(View.GONE);
        activity.binding.mainLayout.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.binding.mainLayout,
                "alpha", 0f, 1f);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }
}
