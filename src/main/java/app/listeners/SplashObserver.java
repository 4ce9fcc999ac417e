/*
 * Handles three splash-time results, chosen by mode. Mode 0 takes the boot-up response and saves
 * it as JSON. It then unpacks its nested configuration string into separate preference keys and
 * copies the storage settings. It also sets two static fields on BaseApplication and may re-run
 * SDK setup. Mode 1 saves an access token string. Any other mode saves up to four default speakers
 * and, if none was chosen yet, a selected speaker. In mode 0 and the speaker branch, values are
 * written only when present, so a missing value never erases one stored earlier.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.AppBootUpResponse;
import com.elbeza.write.expert.mvvm.model.AppCfgBean;
import com.elbeza.write.expert.mvvm.model.DefaultSpeakerResponse;
import com.elbeza.write.expert.mvvm.model.SpeakerBean;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;

import utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public final class SplashObserver implements Observer<Object> {
    public final int mode;
    public final SplashActivity activity;

    public SplashObserver(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0 -> {
                AppBootUpResponse response = (AppBootUpResponse) object;
                // This flag is written on every boot-up response, before any field is checked.
                PrefsUtil.putString(activity, "app_active", "0");
                String json = new Gson().toJson(response);
                String appCfg = response.getAppcfg();
                String ossBucket = response.getOssbucket();
                String ossEndpoint = response.getOssendpoint();
                String ossUpDir = response.getOssupdir();
                String wxAppId = response.getWxappid();
                String aliLoginSecret = response.getAlyloginsec();
                if (!TextUtils.isEmpty(json)) {
                    PrefsUtil.putString(activity, "app_config", json);
                }
                // appcfg is itself a JSON string, parsed into AppCfgBean. When it is empty, none
                // of the keys below are touched and their previous values remain.
                if (!TextUtils.isEmpty(appCfg)) {
                    AppCfgBean bean = (AppCfgBean) new Gson().fromJson(appCfg, AppCfgBean.class);
                    String qyId = bean.getQyid();
                    // Each key follows the same pattern: a null or empty string is skipped rather
                    // than written, so the server can omit a field without clearing the stored
                    // value.
                    if (!TextUtils.isEmpty(qyId)) {
                        PrefsUtil.putString(activity.context, "qy_id", qyId);
                    }
                    String kfUrl = bean.getKfurl();
                    if (!TextUtils.isEmpty(kfUrl)) {
                        PrefsUtil.putString(activity.context, "kf_url", kfUrl);
                    }
                    String qsyAppId = bean.getQsyappid();
                    if (!TextUtils.isEmpty(qsyAppId)) {
                        // Some keys are written through the activity itself and others through
                        // activity.context. Either is passed as the preference context.
                        PrefsUtil.putString(activity, "qsy_app_id", qsyAppId);
                    }
                    String qsyAppSecret = bean.getQsyappsecret();
                    if (!TextUtils.isEmpty(qsyAppSecret)) {
                        PrefsUtil.putString(activity, "qsy_app_secret", qsyAppSecret);
                    }
                    String vipEquityImg = bean.getVipequityimg();
                    if (!TextUtils.isEmpty(vipEquityImg)) {
                        PrefsUtil.putString(activity, "vip_equity_img", vipEquityImg);
                    }
                    String invitationUrl = bean.getInvitationurl();
                    if (!TextUtils.isEmpty(invitationUrl)) {
                        PrefsUtil.putString(activity.context, "invitation_url", invitationUrl);
                    }
                    String tutorialUrl = bean.getTutorialurl();
                    if (!TextUtils.isEmpty(tutorialUrl)) {
                        PrefsUtil.putString(activity.context, "tutorial_url", tutorialUrl);
                    }
                    // Integer settings are checked for null instead of emptiness. putInt takes the
                    // value before the key.
                    Integer maxWords = bean.getMaxWords();
                    if (maxWords != null) {
                        PrefsUtil.putInt(activity.context, maxWords, "write_max_words");
                    }
                    String speechVender = bean.getSpeechvender();
                    if (!TextUtils.isEmpty(speechVender)) {
                        PrefsUtil.putString(activity, "speech_vender", speechVender);
                    }
                    String isSensitiveCheck = bean.getIssensitivecheck();
                    if (!TextUtils.isEmpty(isSensitiveCheck)) {
                        PrefsUtil.putString(activity, "is_sensitive_check", isSensitiveCheck);
                    }
                    String companyType = bean.getCompanytype();
                    if (!TextUtils.isEmpty(companyType)) {
                        PrefsUtil.putString(activity.context, "company_type", companyType);
                    }
                    // Three report flags are stored as strings, followed by a separate integer
                    // registration value.
                    String xiaomiReport = bean.getXiaomireport();
                    if (!TextUtils.isEmpty(xiaomiReport)) {
                        PrefsUtil.putString(activity, "xiaomi_report", xiaomiReport);
                    }
                    String vivoReport = bean.getVivoreport();
                    if (!TextUtils.isEmpty(vivoReport)) {
                        PrefsUtil.putString(activity, "vivo_report", vivoReport);
                    }
                    String oppoReport = bean.getOpporeport();
                    if (!TextUtils.isEmpty(oppoReport)) {
                        PrefsUtil.putString(activity, "oppo_report", oppoReport);
                    }
                    Integer oppoRegValue = bean.getOpporegvalue();
                    if (oppoRegValue != null) {
                        PrefsUtil.putInt(activity, oppoRegValue, "oppo_reg_value");
                    }
                    String auditionNumber = bean.getAuditionnumber();
                    if (!TextUtils.isEmpty(auditionNumber)) {
                        PrefsUtil.putString(activity.context, "audition_number", auditionNumber);
                    }
                    String ttsLimit = bean.getTtslimit();
                    if (!TextUtils.isEmpty(ttsLimit)) {
                        PrefsUtil.putString(activity.context, "tts_limit", ttsLimit);
                    }
                }
                // These storage settings come from the top-level response, not from appcfg, so
                // they are saved even when appcfg is empty.
                if (!TextUtils.isEmpty(ossBucket)) {
                    PrefsUtil.putString(activity.context, "bucket_name", ossBucket);
                }
                if (!TextUtils.isEmpty(ossEndpoint)) {
                    PrefsUtil.putString(activity.context, "end_point", ossEndpoint);
                }
                if (!TextUtils.isEmpty(ossUpDir)) {
                    PrefsUtil.putString(activity.context, "upload_dir", ossUpDir);
                }
                if (!TextUtils.isEmpty(wxAppId)) {
                    // These two ids go into static fields rather than preferences. They last only
                    // for the current process and are set again on each boot-up response.
                    BaseApplication.wxAppId = wxAppId;
                }
                if (!TextUtils.isEmpty(aliLoginSecret)) {
                    BaseApplication.aliLoginSecret = aliLoginSecret;
                }
                // The SDKs are registered again under the ids just received, once the privacy
                // policy has been accepted (before that the agreement dialog registers them).
                if (!PrefsUtil.getBoolean(activity.context, "first_launch", true)) {
                    BaseApplication.getInstance().initSdk();
                }
            }
            case 1 -> {
                // The result is cast to String and stored as-is, without the emptiness check used
                // in the other branches.
                PrefsUtil.putString(activity.context, "vivo_access_token", (String) object);
            }
            default -> {
                DefaultSpeakerResponse response = (DefaultSpeakerResponse) object;
                List<SpeakerBean> defaultSpeakers = response.getDefaultTtszhuboList();
                // A null or empty list stores nothing, leaving make_speakers and selected_speaker
                // unchanged.
                if (defaultSpeakers != null && defaultSpeakers.size() > 0) {
                    // Keep at most the first four speakers, the first one selected
                    ArrayList<SpeakerBean> list = new ArrayList<>();
                    // The loop walks the whole list but keeps only indices 0 to 3. With six
                    // speakers, items 0 to 3 are kept, item 0 is marked selected and items 1 to 3
                    // unselected. Items 4 and 5 are neither copied nor changed.
                    for (int i = 0; i < defaultSpeakers.size(); i++) {
                        if (i < 4) {
                            defaultSpeakers.get(i).setSelected(i == 0);
                            list.add(defaultSpeakers.get(i));
                        }
                    }
                    String json = new Gson().toJson(list);
                    PrefsUtil.putString(activity.context, "make_speakers", json);
                    // A saved selected speaker is kept. Only when the stored value is empty is the
                    // first default, already marked selected above, written as the selection.
                    if (TextUtils.isEmpty(PrefsUtil.getString(activity.context, "selected_speaker", ""))) {
                        String selectedJson = new Gson().toJson(defaultSpeakers.get(0));
                        PrefsUtil.putString(activity.context, "selected_speaker", selectedJson);
                    }
                }
            }
        }
    }
}
