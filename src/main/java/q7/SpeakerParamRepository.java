package q7;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.greendao.entity.SpeakerParamEntity;
import com.google.gson.Gson;

/**
 * The voice settings saved per speaker, kept as JSON in the app's "speaker_param" preferences
 * under the speaker id. The callers create the one instance themselves (double-checked on
 * instance).
 */
public final class SpeakerParamRepository {

    public static volatile SpeakerParamRepository instance;

    private final SharedPreferences preferences;

    public SpeakerParamRepository() {
        preferences = BaseApplication.appContext.getSharedPreferences("speaker_param", Context.MODE_PRIVATE);
    }

    /** The settings saved for the speaker, or null when none were saved. */
    public SpeakerParamEntity findParam(String speakerId) {
        if (TextUtils.isEmpty(speakerId)) {
            return null;
        }
        String json = preferences.getString(speakerId, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, SpeakerParamEntity.class);
    }
}
