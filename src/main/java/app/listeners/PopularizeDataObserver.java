/*
 * Observes values for PopularizeActivity and writes them into its PopularizeBinding views. The
 * constructor fixes which kind of payload the instance expects. onChanged casts the incoming
 * object by that kind: a CommissionRateResponse becomes rounded percentage texts, while a
 * LoginResponse is first saved to PrefsUtil under BaseApplication.appContext and then shown as
 * income figures. Both branches write straight into the activity's binding, so the views must be
 * bound before any value arrives.
 */
package app.listeners;

import android.text.TextUtils;

import java.math.BigDecimal;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.CommissionRateResponse;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.view.activity.PopularizeActivity;

import databinding.PopularizeBinding;
import utils.PrefsUtil;

/**
 * Kind 0 shows commission rates. Any other kind stores and shows the logged-in user's data.
 */
public final class PopularizeDataObserver implements Observer {
    /**
     * Set once. 0 expects a CommissionRateResponse and every other value expects a LoginResponse.
     * A payload of the other type fails the cast in onChanged with a ClassCastException.
     */
    public final int kind;
    public final PopularizeActivity activity;

    public PopularizeDataObserver(PopularizeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object arg) {
        // A switch on kind, with each case returning, so only one branch handles any value.
        switch (this.kind) {
            case 0: {
                PopularizeActivity activity = this.activity;
                CommissionRateResponse response = (CommissionRateResponse) arg;
                // The result is unused. If activity is null, this call throws NullPointerException
                // before any view is touched.
                activity.getClass();
                // The perparent rate fills the first-level ("一级") views and the pergrand rate
                // fills the second-level ("二级") views.
                String pareCommiss = response.getPerparent();
                String grandCommiss = response.getPergrand();
                // Rates come as fractions; show them as whole percentages.
                int pare = (int) Math.round(Double.parseDouble(pareCommiss) * 100.0);
                // Math.round on a double returns a long, and the cast narrows it to int.
                int grand = (int) Math.round(Double.parseDouble(grandCommiss) * 100.0);
                // For example, "0.15" gives 15 and "15%", while "0.125" gives 12.5, which rounds
                // to 13. A null or non-numeric rate throws from parseDouble.
                String pareCommisStr = pare + "%";
                // The same percent strings go into the labels, the two format resources and the
                // rule text, with first level before second. The value views get the bare number
                // with no "%".
                String grandCommisStr = grand + "%";
                ((PopularizeBinding) activity.binding).firstRateText.setText("一级" + pareCommisStr);
                ((PopularizeBinding) activity.binding).secondRateText.setText("二级" + grandCommisStr);
                ((PopularizeBinding) activity.binding).firstRateDesc.setText(String.format(activity.getResources().getString(2131755322), pareCommisStr));
                ((PopularizeBinding) activity.binding).secondRateDesc.setText(String.format(activity.getResources().getString(2131755485), grandCommisStr));
                ((PopularizeBinding) activity.binding).firstRateValue.setText(String.valueOf(pare));
                ((PopularizeBinding) activity.binding).secondRateValue.setText(String.valueOf(grand));
                ((PopularizeBinding) activity.binding).rateRuleText.setText(String.format(activity.getResources().getString(2131755362), pareCommisStr, grandCommisStr));
                return;
            }
            default: {
                BaseActivity popularize = this.activity;
                LoginResponse response = (LoginResponse) arg;
                // As in the rate branch, this throws early on a null activity. binding is still
                // cast to PopularizeBinding even though the local is typed as BaseActivity.
                popularize.getClass();
                // Written first and unconditionally, before any of the user fields.
                PrefsUtil.putString(BaseApplication.appContext, "user_active", "0");
                // A null userinfo throws here, after user_active has already been written and
                // before any other key is stored.
                String uid = response.getUserinfo().getUid();
                String did = response.getUserinfo().getDid();
                // Gson serializes a null object as the text "null", which is non-empty, so a
                // missing user rich object still stores "null" under user_rich.
                String userinfo = new Gson().toJson(response.getUserinfo());
                String userrich = new Gson().toJson(response.getUserrich());
                // Each value is stored only when non-empty, so an empty field keeps whatever was
                // stored before.
                if (!TextUtils.isEmpty(uid)) {
                    PrefsUtil.putString(BaseApplication.appContext, "uid", uid);
                }
                if (!TextUtils.isEmpty(did)) {
                    PrefsUtil.putString(BaseApplication.appContext, "did", did);
                }
                if (!TextUtils.isEmpty(userinfo)) {
                    PrefsUtil.putString(BaseApplication.appContext, "user_info", userinfo);
                }
                if (!TextUtils.isEmpty(userrich)) {
                    PrefsUtil.putString(BaseApplication.appContext, "user_rich", userrich);
                }
                // Without a user rich object, the income views keep their earlier text.
                LoginResponse.UserRichBean userrich2 = response.getUserrich();
                if (userrich2 != null) {
                    // The invite count is shown as received, without parsing, so an empty or null
                    // value is displayed as it is.
                    String sonnum = userrich2.getSonnum();
                    String jbcSettlement = userrich2.getJbcashrmb();
                    String jbcWithdrawal = userrich2.getJbcashingrmb();
                    String jbcWithdrew = userrich2.getJbcashedrmb();
                    // Empty amounts count as 0.0. Non-empty ones must parse as numbers.
                    double jbcashrmb = TextUtils.isEmpty(jbcSettlement) ? 0.0 : Double.parseDouble(jbcSettlement);
                    double jbcashingrmb = TextUtils.isEmpty(jbcWithdrawal) ? 0.0 : Double.parseDouble(jbcWithdrawal);
                    // Each amount is later shown through String.valueOf, so 10 appears as "10.0".
                    // BigDecimal.valueOf keeps that one-decimal form, so 10 + 2 + 3 gives a total
                    // of "15.0".
                    double jbcashedrmb = TextUtils.isEmpty(jbcWithdrew) ? 0.0 : Double.parseDouble(jbcWithdrew);
                    // Sum of the three amounts, for example 10.5 + 2.0 + 3.0 = 15.5, which is
                    // shown as "15.5".
                    BigDecimal jbc = BigDecimal.valueOf(jbcashrmb).add(BigDecimal.valueOf(jbcashingrmb)).add(BigDecimal.valueOf(jbcashedrmb));
                    ((PopularizeBinding) popularize.binding).cashableText.setText(String.valueOf(jbcashrmb));
                    ((PopularizeBinding) popularize.binding).cashingText.setText(String.valueOf(jbcashingrmb));
                    ((PopularizeBinding) popularize.binding).inviteCountText.setText(sonnum);
                    ((PopularizeBinding) popularize.binding).cashedText.setText(String.valueOf(jbcashedrmb));
                    ((PopularizeBinding) popularize.binding).totalIncomeText.setText(jbc.toPlainString());
                }
                return;
            }
        }
    }
}
