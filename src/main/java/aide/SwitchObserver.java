/*
 * One Observer class serves four screens. type picks which class target is cast to and how the
 * LiveData value is handled. The target's class must match the type, or a ClassCastException is
 * thrown at the first change.
 */
package aide;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.InviteResponse;
import com.elbeza.write.expert.mvvm.model.event.RefreshChatEvent;
import com.elbeza.write.expert.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import toast.ToastUtil;
import utils.PrefsUtil;

public final class SwitchObserver implements Observer {
    public final int type;
    public final Object target;

    public SwitchObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                LevelListFragment levelListFragment = (LevelListFragment) this.target;
                Boolean loaded = (Boolean) value;
                // When the level list request completes, the only action is dismissing the loading
                // indicator.
                ToastUtil.dismiss();
                return;
            case 1:
                RecordAideFragment recordFragment = (RecordAideFragment) this.target;
                Boolean deleted = (Boolean) value;
                recordFragment.showToast("删除记录成功");
                // When chatType and chatId are both non-empty and equal, the current chat is
                // cleared in memory and in preferences, and a RefreshChatEvent with an empty id is
                // broadcast.
                if (!TextUtils.isEmpty(recordFragment.chatType) && !TextUtils.isEmpty(recordFragment.chatId) && recordFragment.chatType.equals(recordFragment.chatId)) {
                    recordFragment.chatId = "";
                    PrefsUtil.putString(recordFragment.context, "current_chat", "");
                    EventBus.getDefault().post(new RefreshChatEvent(""));
                }

                // Paging restarts at 1 and the old records are cleared before loadPage runs, so
                // the list is rebuilt from the first page.
                recordFragment.pageIndex = 1;
                recordFragment.records.clear();
                recordFragment.loadPage();
                return;
            case 2:
                LevelFragment levelFragment = (LevelFragment) this.target;
                InviteResponse response = (InviteResponse) value;
                levelFragment.noMoreData = response.isLastPage();
                // Page 1 replaces the adapter data; any later page, e.g. pageNumber 2, is appended
                // to it.
                if (levelFragment.pageNumber == 1) {
                    levelFragment.levelAdapter.setNewInstance(response.getList());
                } else {
                    levelFragment.levelAdapter.addData(response.getList());
                }
                return;
            default:
                // Any type other than 0, 1 or 2 lands here.
                WXEntryActivity activity = (WXEntryActivity) this.target;
                Boolean finished = (Boolean) value;
                ToastUtil.dismiss();
        }

    }
}
