/*
 * Popup window that slides up from the bottom when shown and back down when dismissed, using
 * AnimationBuilder with bottom translations.
 */
package com.elbeza.write.expert.mvvm.view.popup;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper.AnimationBuilder;
import razerdp.util.animation.TranslationConfig;

public class SearchChatWindow extends BasePopupWindow implements View.OnClickListener {
    @Override
    public final Animation onCreateShowAnimation() {
        AnimationBuilder builder = new AnimationBuilder();
        builder.withTranslation(TranslationConfig.FROM_BOTTOM);
        return builder.toShow();
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        AnimationBuilder builder = new AnimationBuilder();
        builder.withTranslation(TranslationConfig.TO_BOTTOM);
        return builder.toDismiss();
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    /**
     * Being protected, the constructor can be called only from this package or from subclasses,
     * and it passes a null Dialog to the base.
     */
    protected SearchChatWindow() {
        super((Dialog) null);
    }
}
