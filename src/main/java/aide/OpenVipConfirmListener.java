/*
 * Handles the second VIP confirmation dialog that AiResultFragment shows when a user who is not
 * logged in has no free uses left. Cancel closes only the dialog for a VIP and leaves the page
 * otherwise. Open launches the VIP screen with its analytics source and then closes the page. Both
 * buttons log a click event with the button name.
 */
package aide;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;

import java.util.HashMap;

import app.dialog.OpenConfirmFragment;
import utils.PrefsUtil;

public final class OpenVipConfirmListener implements OpenConfirmFragment.OpenConfirmListener {

    public final AiResultFragment fragment;

    public final OpenConfirmFragment dialog;

    public OpenVipConfirmListener(AiResultFragment fragment, OpenConfirmFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel() {
        // VIP status is read at click time, so a purchase made after the dialog appeared only
        // dismisses the dialog.
        if (PrefsUtil.isVip(fragment.activity)) {
            dialog.dismiss();
        } else {
            fragment.activity.closePage();
        }
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("btnName", "取消");
        MobclickAgent.onEventObject(BaseApplication.appContext, "counterfeit_open_vip_click_2", eventMap);
    }

    @Override
    public final void onOpen() {
        Bundle bundle = new Bundle();
        bundle.putString("analytics_source", "AI伪原创");
        fragment.openActivity(OpenVipActivity.class, bundle);
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("btnName", "去开通");
        MobclickAgent.onEventObject(BaseApplication.appContext, "counterfeit_open_vip_click_2", eventMap);
        fragment.activity.closePage();
    }
}
