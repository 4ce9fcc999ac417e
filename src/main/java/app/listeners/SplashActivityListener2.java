package app.listeners;

import app.dialog.PolicyAgreementDialog.AgreementClickListener;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;

/**
 * Holds the splash activity; no interface method is overridden here.
 */
public final class SplashActivityListener2 implements AgreementClickListener {

    public final SplashActivity activity;

    public SplashActivityListener2(SplashActivity activity) {
        this.activity = activity;
    }

}
