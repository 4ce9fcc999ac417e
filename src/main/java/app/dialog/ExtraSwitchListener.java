/*
 * Copies a switch's checked state into the owning SettingsFragment's addBlank field whenever the
 * state changes.
 */
package app.dialog;

import android.widget.CompoundButton;
import dialog.SettingsFragment;

public final class ExtraSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public ExtraSwitchListener(SettingsFragment paramTtsSetting) {
        this.owner = paramTtsSetting;
    }

    /**
     * 當開關狀態變化時執行
     * @param paramCompoundButton 觸發事件的開關按鈕
     * @param paramBoolean 開關狀態
     */
    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // Only the field changes; nothing is saved or redrawn here.
        this.owner.addBlank = paramBoolean;
    }

}
