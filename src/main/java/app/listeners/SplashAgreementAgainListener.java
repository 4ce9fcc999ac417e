/*
 * Holds the splash activity as an agreement click listener; it declares no methods of its own and
 * keeps the activity only in its field.
 */
package app.listeners;

import app.dialog.PolicyAgreementDialog.AgreementClickListener;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;

public final class SplashAgreementAgainListener implements AgreementClickListener {

    public final SplashActivity activity;

    public SplashAgreementAgainListener(SplashActivity activity) {
        this.activity = activity;
    }

}
