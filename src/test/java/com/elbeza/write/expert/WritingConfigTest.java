package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;


import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.State;
import utils.PrefsUtil;

/** The writing config (word counts and tones) the home page keeps for the writing tools. */
@RunWith(RobolectricTestRunner.class)
public class WritingConfigTest extends StandInTest {

    @After
    public void restoreConfig() {
        server.state().setWriteConfig(State.NUMWORDS, State.TONES);
    }

    @Test
    public void theHomePageStoresTheServersWordCountsAndTones() throws Exception {
        List<String> numwords = Arrays.asList("200", "600", "1500");
        List<String> tones = Arrays.asList("严肃", "轻松");
        server.state().setWriteConfig(numwords, tones);
        // With a null uid no user is stored, so home() does not wait for user_info.
        MainActivity a = AccountSteps.home(null);
        waitFor(() -> !PrefsUtil.getString(a, "common_param_tones", "").isEmpty());
        assertEquals(new Gson().toJson(numwords), PrefsUtil.getString(a, "common_param_numwords", ""));
        assertEquals(new Gson().toJson(tones), PrefsUtil.getString(a, "common_param_tones", ""));
    }

    @Test
    public void anEmptyListKeepsTheStoredOne() throws Exception {
        PrefsUtil.putString(BaseApplication.appContext, "common_param_tones", "[\"旧\"]");
        server.state().setWriteConfig(Collections.singletonList("700"), Collections.emptyList());
        MainActivity a = AccountSteps.home(null);
        // Tones were already non-empty before launch, so waiting on them would pass at once;
        // numwords shows the config arrived.
        waitFor(() -> !PrefsUtil.getString(a, "common_param_numwords", "").isEmpty());
        // Gson writes the one-element list as ["700"].
        assertEquals("[\"700\"]", PrefsUtil.getString(a, "common_param_numwords", ""));
        assertEquals("[\"旧\"]", PrefsUtil.getString(a, "common_param_tones", ""));
    }
}
