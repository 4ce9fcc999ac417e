/*
 * Hides the loading indicator whenever the observed value changes, for a TextTranslateActivity;
 * the changed value itself is never read.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import toast.ToastUtil;
import com.elbeza.write.expert.mvvm.view.activity.TextTranslateActivity;

/**
 * Every type only hides the loading indicator.
 */
public final class TextTranslateErrorObserver implements Observer {

    public final int type;
    public final TextTranslateActivity activity;

    public TextTranslateErrorObserver(TextTranslateActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // Type 0 and every other type take the same step, so the type passed to the constructor
        // does not change what happens.
        switch (type) {
            case 0:
                ToastUtil.hideLoading();
                return;
            default:
                ToastUtil.hideLoading();
                return;
        }
    }

}
