/*
 * Makes the loop setting exclusive with the sentence and paragraph controls on a SettingsFragment.
 * Each change stores the new state in owner.loop, then restyles three groups of views through the
 * owner's binding. Each group is a label, a start label and an end label, plus a backward and a
 * forward button. Turning loop on enables the loop group and disables the other two; turning it
 * off does the reverse. So at any moment either the loop group alone, or the sentence and
 * paragraph groups together, accept input.
 */
package app.dialog;

import android.widget.CompoundButton;

import app.databinding.SettingsBinding;
import dialog.SettingsFragment;

/**
 * 循環開關狀態改變時的監聽器
 */
public final class ModeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The fragment whose loop field and SettingsBinding views this listener changes. Its binding
     * must already exist, because every branch casts and uses it.
     */
    public final SettingsFragment owner;

    /**
     * The listener holds no state of its own; every effect goes to the fragment passed in here.
     */
    public ModeSwitchListener(SettingsFragment paramTtsSetting) {
        this.owner = paramTtsSetting;
    }

    /**
     * 當循環開關狀態改變時觸發
     * @param paramCompoundButton 改變狀態的開關按鈕
     * @param paramBoolean 開關按鈕的新狀態，true 表示打開，false 表示關閉
     */
    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // 設置循環狀態
        this.owner.loop = paramBoolean;

        // An enabled group gets color 2131034466 on its three labels, setEnabled(true) on both
        // buttons, and icons 2131558512 and 2131558526. A disabled group gets color 2131034213,
        // setEnabled(false), and icons 2131558513 and 2131558527. For example, switching loop on
        // gives loopForwardButton icon 2131558526 and enables it, while sentenceForwardButton gets
        // icon 2131558527 and is disabled. Any new group added to this exclusion must be styled in
        // both branches, or it keeps its old look after a toggle.
        if (paramBoolean) {
            // 開啟時：啟用循環相關控制項，停用其餘兩組

            // 更改文字顏色
            ((SettingsBinding)owner.binding).loopLabel.setTextColor(owner.getResources().getColor(2131034466));
            ((SettingsBinding)owner.binding).loopStartLabel.setTextColor(owner.getResources().getColor(2131034466));
            ((SettingsBinding)owner.binding).loopEndLabel.setTextColor(owner.getResources().getColor(2131034466));

            // 啟用循環的調整按鈕，並更改圖標為啟用狀態
            ((SettingsBinding)owner.binding).loopBackwardButton.setEnabled(true);
            ((SettingsBinding)owner.binding).loopForwardButton.setEnabled(true);
            ((SettingsBinding)owner.binding).loopBackwardButton.setImageResource(2131558512);
            ((SettingsBinding)owner.binding).loopForwardButton.setImageResource(2131558526);

            // 禁用句子相關按鈕，並更改圖標為禁用狀態
            ((SettingsBinding)owner.binding).sentenceLabel.setTextColor(owner.getResources().getColor(2131034213));
            ((SettingsBinding)owner.binding).sentenceStartLabel.setTextColor(owner.getResources().getColor(2131034213));
            ((SettingsBinding)owner.binding).sentenceEndLabel.setTextColor(owner.getResources().getColor(2131034213));
            ((SettingsBinding)owner.binding).sentenceBackwardButton.setEnabled(false);
            ((SettingsBinding)owner.binding).sentenceForwardButton.setEnabled(false);
            ((SettingsBinding)owner.binding).sentenceBackwardButton.setImageResource(2131558513);
            ((SettingsBinding)owner.binding).sentenceForwardButton.setImageResource(2131558527);

            // 禁用段落相關按鈕，並更改圖標為禁用狀態
            ((SettingsBinding)owner.binding).paragraphLabel.setTextColor(owner.getResources().getColor(2131034213));
            ((SettingsBinding)owner.binding).paragraphStartLabel.setTextColor(owner.getResources().getColor(2131034213));
            ((SettingsBinding)owner.binding).paragraphEndLabel.setTextColor(owner.getResources().getColor(2131034213));
            ((SettingsBinding)owner.binding).paragraphBackwardButton.setEnabled(false);
            ((SettingsBinding)owner.binding).paragraphForwardButton.setEnabled(false);
            ((SettingsBinding)owner.binding).paragraphBackwardButton.setImageResource(2131558513);
            ((SettingsBinding)owner.binding).paragraphForwardButton.setImageResource(2131558527);
        } else {
            // 關閉時：停用循環相關控制項，啟用其餘兩組

            // 更改文字顏色
            ((SettingsBinding)owner.binding).loopLabel.setTextColor(owner.getResources().getColor(2131034213));
            ((SettingsBinding)owner.binding).loopStartLabel.setTextColor(owner.getResources().getColor(2131034213));
            ((SettingsBinding)owner.binding).loopEndLabel.setTextColor(owner.getResources().getColor(2131034213));

            // 禁用循環的調整按鈕，並更改圖標為禁用狀態
            ((SettingsBinding)owner.binding).loopBackwardButton.setEnabled(false);
            ((SettingsBinding)owner.binding).loopForwardButton.setEnabled(false);
            ((SettingsBinding)owner.binding).loopBackwardButton.setImageResource(2131558513);
            ((SettingsBinding)owner.binding).loopForwardButton.setImageResource(2131558527);

            // 啟用句子相關按鈕，並更改圖標為啟用狀態
            ((SettingsBinding)owner.binding).sentenceLabel.setTextColor(owner.getResources().getColor(2131034466));
            ((SettingsBinding)owner.binding).sentenceStartLabel.setTextColor(owner.getResources().getColor(2131034466));
            ((SettingsBinding)owner.binding).sentenceEndLabel.setTextColor(owner.getResources().getColor(2131034466));
            ((SettingsBinding)owner.binding).sentenceBackwardButton.setEnabled(true);
            ((SettingsBinding)owner.binding).sentenceForwardButton.setEnabled(true);
            ((SettingsBinding)owner.binding).sentenceBackwardButton.setImageResource(2131558512);
            ((SettingsBinding)owner.binding).sentenceForwardButton.setImageResource(2131558526);

            // 啟用段落相關按鈕，並更改圖標為啟用狀態
            ((SettingsBinding)owner.binding).paragraphLabel.setTextColor(owner.getResources().getColor(2131034466));
            ((SettingsBinding)owner.binding).paragraphStartLabel.setTextColor(owner.getResources().getColor(2131034466));
            ((SettingsBinding)owner.binding).paragraphEndLabel.setTextColor(owner.getResources().getColor(2131034466));
            ((SettingsBinding)owner.binding).paragraphBackwardButton.setEnabled(true);
            ((SettingsBinding)owner.binding).paragraphForwardButton.setEnabled(true);
            ((SettingsBinding)owner.binding).paragraphBackwardButton.setImageResource(2131558512);
            ((SettingsBinding)owner.binding).paragraphForwardButton.setImageResource(2131558526);
        }
    }
}
