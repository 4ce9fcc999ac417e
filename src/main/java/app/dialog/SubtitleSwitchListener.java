package app.dialog;

import android.widget.CompoundButton;
import dialog.SettingsFragment;

/**
 * 開關狀態改變時更新 diminution 設定的監聽器
 */
public final class SubtitleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public SubtitleSwitchListener(SettingsFragment paramTtsSetting) {
        this.owner = paramTtsSetting;
    }

    /**
     * Only stores the new state in owner.diminution. No view changes here.
     */
    @Override
    /**
     * 當開關狀態改變時調用
     * @param paramCompoundButton 改變狀態的開關按鈕
     * @param paramBoolean 開關按鈕的新狀態，true 表示打開，false 表示關閉
     */
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // 设置递减字段的值为开关的新状态
        this.owner.diminution = paramBoolean;
    }
}
