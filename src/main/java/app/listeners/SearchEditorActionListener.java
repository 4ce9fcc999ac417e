/*
 * Handles the keyboard search action for two search boxes, with mode choosing the target. Mode 0
 * expects an ImportAudioActivity, and any other mode expects a LocalMusicFragment. In both cases
 * playback stops first and the keyboard is hidden last. The activity posts the trimmed keyword as
 * an AudioSearchEvent, while the fragment filters its own musicList into its adapter. Actions
 * other than IME_ACTION_SEARCH are ignored.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import aide.ImportAudioFragment;
import aide.LocalMusicFragment;
import org.greenrobot.eventbus.EventBus;
import util.Analytics;
import databinding.ImportAudioBinding;
import databinding.OfflineMusicBinding;
import com.elbeza.write.expert.mvvm.model.LocalMusicBean;
import com.elbeza.write.expert.mvvm.model.event.AudioSearchEvent;
import com.elbeza.write.expert.mvvm.view.activity.ImportAudioActivity;

import java.util.ArrayList;

// 搜索输入法监听
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final Object target;

    public SearchEditorActionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (mode) {
            case 0:
                ImportAudioActivity activity = (ImportAudioActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 停止播放
                    for (int i = 0; i < activity.fragments.size(); i++) {
                        ((ImportAudioFragment) activity.fragments.get(i)).stopPlayback();
                    }
                    String keyword = v.getText().toString().trim();
                    // 发送事件
                    EventBus.getDefault().post(new AudioSearchEvent(keyword));
                    // 隐藏键盘
                    Analytics.hideKeyboard(activity.context, ((ImportAudioBinding) activity.binding).etSearch);
                }
                break;
            default:
                LocalMusicFragment localMusicFragment = (LocalMusicFragment) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 停止播放
                    localMusicFragment.stopPlayback();
                    String keyword = ((OfflineMusicBinding) localMusicFragment.binding).etSearch.getText().toString().trim();
                    // Matching is a case-sensitive substring test on the music name. For example,
                    // the keyword "love" matches "Endless love" but not "Love song". An empty
                    // keyword restores the full musicList.
                    if (TextUtils.isEmpty(keyword)) {
                        // 模糊查询文本为空，表明不进行筛选
                        localMusicFragment.adapter.setNewInstance(localMusicFragment.musicList);
                    } else {
                        // 模糊查询文本不为空，进行筛选
                        ArrayList<LocalMusicBean> musicList = new ArrayList<>();
                        for (LocalMusicBean localMusicBean : localMusicFragment.musicList) {
                            if (localMusicBean.getMusicName().contains(keyword)) {
                                musicList.add(localMusicBean);
                            }
                        }
                        localMusicFragment.adapter.setNewInstance(musicList);
                    }
                    // 隐藏键盘
                    Analytics.hideKeyboard(localMusicFragment.context, ((OfflineMusicBinding) localMusicFragment.binding).etSearch);
                }
                break;
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
