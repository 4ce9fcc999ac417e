/*
 * Shows a dialog pinned to the bottom of the screen for editing speaker settings: speed, pitch,
 * voice and background volume, three counters stepped between 0 and 30, and three switches.
 * onCreate takes a JSON settings string from the fragment arguments. initViews decodes that
 * string, together with the selected speaker stored in preferences, into the public fields, then
 * mirrors those fields into the seek bars, labels and enabled or grayed states. Those public
 * fields are the shared state: the seek bar callbacks, counter clicks and reset button write them,
 * and the switch listener objects are handed this fragment. Confirming packs the fields into a
 * SettingParamsResponse, serializes it with Gson and passes the JSON to the registered
 * OnMoreSettingClickListener; cancelling only dismisses.
 */
package dialog;

import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.google.gson.Gson;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.SettingParamsResponse;
import com.elbeza.write.expert.mvvm.model.SpeakerBean;

import app.base.BaseBottomFragment;
import app.dialog.ExtraSwitchListener;
import app.dialog.ModeSwitchListener;
import app.dialog.SubtitleSwitchListener;
import app.databinding.SettingsBinding;
import utils.PrefsUtil;

/**
 * 文件名：SettingsFragment.java
 */
public final class SettingsFragment extends BaseBottomFragment<SettingsBinding> implements View.OnClickListener {
    /**
     * Whether background music is present. In initViews and on reset it decides whether the
     * background volume bar, both switches and the delay counters are usable or grayed out.
     */
    public boolean hasBgMusic = false;
    /**
     * Speed offset, shown as is in speedValue. The seek bar holds it plus 100, so 0 sits at
     * progress 100 and -30 sits at progress 70.
     */
    public int speakerSpeed = 0;
    /**
     * Speed and pitch of the stored selected speaker. The reset button restores speakerSpeed and
     * speakerPitch to these values rather than to 0.
     */
    public int defaultSpeed = 0;
    /**
     * Pitch offset, stored on pitchSeekBar with the same +100 shift as speed.
     */
    public int speakerPitch = 0;
    public int defaultPitch = 0;
    /**
     * Volumes are kept as fractions but shown and stored on the seek bars as tenths: 1.0 appears
     * as 10 and 0.6 appears as 6.
     */
    public double speakerVolume = 1.0;
    public double bgVolume = 0.6;
    /**
     * Counts stepped by one through the ivCount and ivTestcount image views. onClick keeps each
     * step within 0 to 30, and reset sets all three back to 5.
     */
    public int speakerLoopTime = 5;
    public int speakerDelayTime = 5;
    public int bgDelayTime = 5;
    /**
     * Switch states. When background music is present, loop also decides which counters are
     * active.
     */
    public boolean loop = false;
    public boolean diminution = true;
    public boolean addBlank = true;
    /**
     * String flag taken from the selected speaker. Only "1" makes the pitch row visible.
     */
    public String isPitch = "0";
    /**
     * Selected speaker as read from preferences under the key selected_speaker, plus its decoded
     * form.
     */
    public String selectedSpeakerJson;
    public SpeakerBean selectedSpeaker;
    /**
     * JSON received through the setting_params argument and decoded in initViews. settingParams is
     * rebuilt from the fields when the user confirms.
     */
    public String settingParamsJson;
    public SettingParamsResponse settingParams;

    /**
     * Receiver of the confirmed settings JSON. When it is null, confirming only dismisses the
     * dialog.
     */
    public OnMoreSettingClickListener moreSettingClickListener;

    @Override
    public final SettingsBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Passes false for attachToParent, so the inflated root is returned unattached and the
        // fragment machinery adds it to the container.
        return SettingsBinding.inflate(inflater, parent, false);
    }

    @Override
    public final void initViews() {
        // An empty default means no speaker is stored. In that case defaultSpeed and defaultPitch
        // stay 0 and isPitch stays "0", which hides the pitch row.
        selectedSpeakerJson = PrefsUtil.getString(context, "selected_speaker", "");
        if (!TextUtils.isEmpty(selectedSpeakerJson)) {
            Gson gson = new Gson();
            selectedSpeaker = (SpeakerBean) gson.fromJson(selectedSpeakerJson, SpeakerBean.class);
            defaultSpeed = selectedSpeaker.getSpeed();
            defaultPitch = selectedSpeaker.getPitch();
            isPitch = selectedSpeaker.getIspitch();
        }
        // Without settings JSON, the seek bars and value labels are not set here, and the fields
        // keep their declared initial values.
        if (!TextUtils.isEmpty(settingParamsJson)) {
            Gson gson = new Gson();
            settingParams = (SettingParamsResponse) gson.fromJson(settingParamsJson, SettingParamsResponse.class);
            hasBgMusic = settingParams.isHasBgMusic();
            speakerSpeed = settingParams.getSpeakerSpeed();
            speakerPitch = settingParams.getSpeakerPitch();
            speakerVolume = settingParams.getSpeakerVolume();
            bgVolume = settingParams.getBgVolume();
            speakerLoopTime = settingParams.getSpeakerLoopTime();
            speakerDelayTime = settingParams.getSpeakerDelayTime();
            bgDelayTime = settingParams.getBgDelayTime();
            loop = settingParams.isLoop();
            diminution = settingParams.isDiminution();
            addBlank = settingParams.isAddBlank();

            // Converts to seek bar units: speed and pitch get +100, and volumes are multiplied by
            // ten and truncated. For example, speakerSpeed -20 gives progress 80, and a volume of
            // 0.67 gives 6.7, which truncates to 6.
            int speed = speakerSpeed + 100;
            int pitch = speakerPitch + 100;
            int volume = (int) (speakerVolume * 10f);
            // This local shadows the bgVolume field. The field keeps its fraction while the seek
            // bar and label get tenths.
            int bgVolume = (int) (this.bgVolume * 10f);

            // A programmatic setProgress reports fromUser as false, so the seek bar listeners do
            // not write these values back into the fields.
            binding.speedSeekBar.setProgress(speed);
            binding.pitchSeekBar.setProgress(pitch);
            binding.volumeSeekBar.setProgress(volume);
            binding.bgVolumeSeekBar.setProgress(bgVolume);

            // Speed and pitch labels show the offset, not the seek bar position. Volume labels
            // show tenths, matching what the seek bar listeners write when dragged.
            binding.speedValue.setText(String.valueOf(speakerSpeed));
            binding.pitchValue.setText(String.valueOf(speakerPitch));
            binding.volumeValue.setText(String.valueOf(volume));
            binding.bgVolumeValue.setText(String.valueOf(bgVolume));
            binding.loopTimeValue.setText(String.valueOf(speakerLoopTime));
            binding.delayTimeValue.setText(String.valueOf(speakerDelayTime));
            binding.bgDelayValue.setText(String.valueOf(bgDelayTime));
        }

        // The pitch row is shown only for a speaker whose ispitch is "1". Otherwise GONE removes
        // it from the layout entirely.
        if ("1".equals(isPitch)) {
            binding.pitchLayout.setVisibility(View.VISIBLE);
        } else {
            binding.pitchLayout.setVisibility(View.GONE);
        }

        // With background music, loop decides which counters are live: loop on enables only the
        // loop-time counter, and loop off enables the two delay counters and grays the loop-time
        // one. Without background music, all three counters, the background bar and both switches
        // are grayed and disabled.
        boolean hasBg = hasBgMusic;
        // The bounds are saved before the progress drawable is replaced below. They are then set
        // on the replacement so it draws in the same area as the old one.
        Rect bounds = binding.bgVolumeSeekBar.getProgressDrawable().getBounds();
        if (hasBg) {
            if (loop) {
                binding.loopTimeLabel.setTextColor(this.getResources().getColor(R.color.white_2f));
                binding.loopTimeUnit.setTextColor(this.getResources().getColor(R.color.white_2f));
                binding.loopTimeValue.setTextColor(this.getResources().getColor(R.color.white_2f));
                binding.ivCountJianone.setEnabled(true);
                binding.ivCountJiaone.setEnabled(true);
                binding.ivCountJianone.setImageResource(R.mipmap.icon_jia);
                binding.ivCountJiaone.setImageResource(R.mipmap.icon_jian);

                binding.delayTimeLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
                binding.delayTimeUnit.setTextColor(this.getResources().getColor(R.color.white_8c));
                binding.delayTimeValue.setTextColor(this.getResources().getColor(R.color.white_8c));
                binding.ivCountJian.setEnabled(false);
                binding.ivCountJia.setEnabled(false);
                binding.ivCountJian.setImageResource(R.mipmap.ic_jia_hover);
                binding.ivCountJia.setImageResource(R.mipmap.ic_jian_hover);

                binding.bgDelayLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
                binding.bgDelayUnit.setTextColor(this.getResources().getColor(R.color.white_8c));
                binding.bgDelayValue.setTextColor(this.getResources().getColor(R.color.white_8c));
                binding.ivTestcountJian.setEnabled(false);
                binding.ivTestcountJia.setEnabled(false);
                binding.ivTestcountJian.setImageResource(R.mipmap.ic_jia_hover);
                binding.ivTestcountJia.setImageResource(R.mipmap.ic_jian_hover);
            } else {
                binding.loopTimeLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
                binding.loopTimeUnit.setTextColor(this.getResources().getColor(R.color.white_8c));
                binding.loopTimeValue.setTextColor(this.getResources().getColor(R.color.white_8c));
                binding.ivCountJianone.setEnabled(false);
                binding.ivCountJiaone.setEnabled(false);
                binding.ivCountJianone.setImageResource(R.mipmap.ic_jia_hover);
                binding.ivCountJiaone.setImageResource(R.mipmap.ic_jian_hover);

                binding.delayTimeLabel.setTextColor(this.getResources().getColor(R.color.white_2f));
                binding.delayTimeUnit.setTextColor(this.getResources().getColor(R.color.white_2f));
                binding.delayTimeValue.setTextColor(this.getResources().getColor(R.color.white_2f));
                binding.ivCountJian.setEnabled(true);
                binding.ivCountJia.setEnabled(true);
                binding.ivCountJian.setImageResource(R.mipmap.icon_jia);
                binding.ivCountJia.setImageResource(R.mipmap.icon_jian);

                binding.bgDelayLabel.setTextColor(this.getResources().getColor(R.color.white_2f));
                binding.bgDelayUnit.setTextColor(this.getResources().getColor(R.color.white_2f));
                binding.bgDelayValue.setTextColor(this.getResources().getColor(R.color.white_2f));
                binding.ivTestcountJian.setEnabled(true);
                binding.ivTestcountJia.setEnabled(true);
                binding.ivTestcountJian.setImageResource(R.mipmap.icon_jia);
                binding.ivTestcountJia.setImageResource(R.mipmap.icon_jian);
            }
            // Both switches are enabled only on this background-music path.
            binding.loopSwitch.setEnabled(true);
            binding.diminutionSwitch.setEnabled(true);
        } else {
            // With no background music, the background volume bar is disabled and restyled with
            // another progress drawable and thumb, and both switch tracks get a gray drawable.
            binding.bgVolumeSeekBar.setEnabled(false);
            binding.bgVolumeSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.shape_seekbar));
            binding.bgVolumeSeekBar.getProgressDrawable().setBounds(bounds);
            binding.bgVolumeSeekBar.setThumb(getResources().getDrawable(R.drawable.icon_volume_bg));
            binding.bgVolumeLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
            binding.bgVolumeValue.setTextColor(this.getResources().getColor(R.color.white_8c));
            binding.loopLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
            binding.loopSwitch.setTrackDrawable(getResources().getDrawable(R.drawable.gray_round_bg));
            binding.diminutionLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
            binding.diminutionSwitch.setTrackDrawable(getResources().getDrawable(R.drawable.gray_round_bg));
            binding.loopTimeLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
            binding.loopTimeUnit.setTextColor(this.getResources().getColor(R.color.white_8c));
            binding.loopTimeValue.setTextColor(this.getResources().getColor(R.color.white_8c));

            binding.ivCountJianone.setEnabled(false);
            binding.ivCountJiaone.setEnabled(false);
            binding.ivCountJianone.setImageResource(R.mipmap.ic_jia_hover);
            binding.ivCountJiaone.setImageResource(R.mipmap.ic_jian_hover);
            binding.delayTimeLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
            binding.delayTimeUnit.setTextColor(this.getResources().getColor(R.color.white_8c));
            binding.delayTimeValue.setTextColor(this.getResources().getColor(R.color.white_8c));

            binding.ivCountJian.setEnabled(false);
            binding.ivCountJia.setEnabled(false);
            binding.ivCountJian.setImageResource(R.mipmap.ic_jia_hover);
            binding.ivCountJia.setImageResource(R.mipmap.ic_jian_hover);

            binding.bgDelayLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
            binding.bgDelayUnit.setTextColor(this.getResources().getColor(R.color.white_8c));
            binding.bgDelayValue.setTextColor(this.getResources().getColor(R.color.white_8c));

            binding.ivTestcountJian.setEnabled(false);
            binding.ivTestcountJia.setEnabled(false);
            binding.ivTestcountJian.setImageResource(R.mipmap.ic_jia_hover);
            binding.ivTestcountJia.setImageResource(R.mipmap.ic_jian_hover);
            binding.loopSwitch.setEnabled(false);
            binding.diminutionSwitch.setEnabled(false);
        }
        // Switch states are applied on both paths, even when the switches were disabled above.
        binding.loopSwitch.setChecked(loop);
        binding.diminutionSwitch.setChecked(diminution);
        binding.addBlankSwitch.setChecked(addBlank);
    }

    @Override
    public final void bindListeners() {
        // All nine clickable views share onClick, which dispatches on the view id. The four
        // sliders each get their own listener, and each switch gets a separate listener object.
        binding.tvReset.setOnClickListener(this);
        binding.ivCountJianone.setOnClickListener(this);
        binding.ivCountJiaone.setOnClickListener(this);
        binding.ivCountJian.setOnClickListener(this);
        binding.ivCountJia.setOnClickListener(this);
        binding.ivTestcountJian.setOnClickListener(this);
        binding.ivTestcountJia.setOnClickListener(this);
        binding.cancelTV.setOnClickListener(this);
        binding.makeSureTV.setOnClickListener(this);

        // 播放速度——监听
        binding.speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser为true表示是用户触发，为false表示程序触发
                if (fromUser) {
                    // Only user drags update the field, and the +100 shift is undone: progress 130
                    // becomes speakerSpeed 30 and shows "30".
                    speakerSpeed = progress - 100;
                    binding.speedValue.setText(String.valueOf(speakerSpeed));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //语调音调——监听
        binding.pitchSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser为true表示是用户触发，为false表示程序触发
                if (fromUser) {
                    // Reverses the +100 pitch shift the same way: progress 85 becomes speakerPitch
                    // -15.
                    speakerPitch = progress - 100;
                    binding.pitchValue.setText(String.valueOf(speakerPitch));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //配音音量——监听
        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser为true表示是用户触发，为false表示程序触发
                if (fromUser) {
                    // Progress 7 stores 0.7 in speakerVolume, while the label shows the raw
                    // progress 7.
                    speakerVolume = progress / 10.0;
                    binding.volumeValue.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // —背景音乐—监听
        binding.bgVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser为true表示是用户触发，为false表示程序触发
                if (fromUser) {
                    // Writes the bgVolume field, not the shadowing local from initViews: progress
                    // 4 stores 0.4 and shows "4".
                    bgVolume = progress / 10.0;
                    binding.bgVolumeValue.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Each switch listener is built with this fragment, which gives it access to the public
        // fields. What each listener changes is defined in its own class.
        binding.loopSwitch.setOnCheckedChangeListener(new ModeSwitchListener(this));

        binding.diminutionSwitch.setOnCheckedChangeListener(new SubtitleSwitchListener(this));

        binding.addBlankSwitch.setOnCheckedChangeListener(new ExtraSwitchListener(this));

    }

    @Override
    public final void initWindow() {
        // The window comes from the fragment's dialog, so this needs the dialog to exist when
        // called.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity and MATCH_PARENT width pin the dialog to the bottom edge across the full
        // screen width.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // ColorDrawable(0) is fully transparent, so only the layout's own background is visible
        // around the content.
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void refreshViews() {
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                // Reset restores speed and pitch to the selected speaker's defaults and every
                // other value to its declared initial value. Each view is updated alongside its
                // field.
                speakerSpeed = defaultSpeed;
                // This setProgress is programmatic, so the seek bar listeners leave the just-reset
                // fields unchanged.
                binding.speedSeekBar.setProgress(speakerSpeed + 100);
                binding.speedValue.setText(String.valueOf(speakerSpeed));

                speakerPitch = defaultPitch;
                binding.pitchSeekBar.setProgress(speakerPitch + 100);
                binding.pitchValue.setText(String.valueOf(speakerPitch));

                speakerVolume = 1;
                binding.volumeSeekBar.setProgress(10);
                binding.volumeValue.setText("10");

                bgVolume = 0.6;
                binding.bgVolumeSeekBar.setProgress(6);
                binding.bgVolumeValue.setText("6");

                speakerLoopTime = 5;
                binding.loopTimeValue.setText("5");
                speakerDelayTime = 5;
                binding.delayTimeValue.setText("5");
                bgDelayTime = 5;
                binding.bgDelayValue.setText("5");

                loop = false;
                diminution = true;
                addBlank = true;
                // setChecked notifies the switch listeners when the state actually changes, and by
                // this point the fields are already reset.
                binding.loopSwitch.setChecked(false);
                binding.diminutionSwitch.setChecked(true);
                binding.addBlankSwitch.setChecked(true);

                Rect bounds = binding.bgVolumeSeekBar.getProgressDrawable().getBounds();
                // Because loop was just set to false, this branch matches the loop-off layout in
                // initViews: the loop-time counter is grayed and the two delay counters are
                // active.
                if (hasBgMusic) {
                    binding.loopTimeLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.loopTimeUnit.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.loopTimeValue.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.ivCountJianone.setEnabled(false);
                    binding.ivCountJiaone.setEnabled(false);
                    binding.ivCountJianone.setImageResource(R.mipmap.ic_jia_hover);
                    binding.ivCountJiaone.setImageResource(R.mipmap.ic_jian_hover);

                    binding.delayTimeLabel.setTextColor(this.getResources().getColor(R.color.white_2f));
                    binding.delayTimeUnit.setTextColor(this.getResources().getColor(R.color.white_2f));
                    binding.delayTimeValue.setTextColor(this.getResources().getColor(R.color.white_2f));
                    binding.ivCountJian.setEnabled(true);
                    binding.ivCountJia.setEnabled(true);
                    binding.ivCountJian.setImageResource(R.mipmap.icon_jia);
                    binding.ivCountJia.setImageResource(R.mipmap.icon_jian);

                    binding.bgDelayLabel.setTextColor(this.getResources().getColor(R.color.white_2f));
                    binding.bgDelayUnit.setTextColor(this.getResources().getColor(R.color.white_2f));
                    binding.bgDelayValue.setTextColor(this.getResources().getColor(R.color.white_2f));

                    binding.ivTestcountJian.setEnabled(true);
                    binding.ivTestcountJia.setEnabled(true);
                    binding.ivTestcountJian.setImageResource(R.mipmap.icon_jia);
                    binding.ivTestcountJia.setImageResource(R.mipmap.icon_jian);

                    binding.loopSwitch.setEnabled(true);
                    binding.diminutionSwitch.setEnabled(true);
                } else {
                    // Applies the same graying as initViews does when there is no background
                    // music.
                    binding.bgVolumeSeekBar.setEnabled(false);
                    binding.bgVolumeSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.shape_seekbar));
                    binding.bgVolumeSeekBar.getProgressDrawable().setBounds(bounds);
                    binding.bgVolumeSeekBar.setThumb(getResources().getDrawable(R.drawable.icon_volume_bg));
                    binding.bgVolumeLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.bgVolumeValue.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.loopLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.loopSwitch.setTrackDrawable(getResources().getDrawable(R.drawable.gray_round_bg));
                    binding.diminutionLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.diminutionSwitch.setTrackDrawable(getResources().getDrawable(R.drawable.gray_round_bg));
                    binding.loopTimeLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.loopTimeUnit.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.loopTimeValue.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.ivCountJianone.setEnabled(false);
                    binding.ivCountJiaone.setEnabled(false);
                    binding.ivCountJianone.setImageResource(R.mipmap.ic_jia_hover);
                    binding.ivCountJiaone.setImageResource(R.mipmap.ic_jian_hover);

                    binding.delayTimeLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.delayTimeValue.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.ivCountJian.setEnabled(false);
                    binding.ivCountJia.setEnabled(false);
                    binding.ivCountJian.setImageResource(R.mipmap.ic_jia_hover);
                    binding.ivCountJia.setImageResource(R.mipmap.ic_jian_hover);

                    binding.bgDelayLabel.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.bgDelayValue.setTextColor(this.getResources().getColor(R.color.white_8c));
                    binding.ivTestcountJian.setEnabled(false);
                    binding.ivTestcountJia.setEnabled(false);
                    binding.ivTestcountJian.setImageResource(R.mipmap.ic_jia_hover);
                    binding.ivTestcountJia.setImageResource(R.mipmap.ic_jian_hover);

                    binding.loopSwitch.setEnabled(false);
                    binding.diminutionSwitch.setEnabled(false);
                }
                break;
            case R.id.iv_count_jianone:
                // Reads the count back from the label text instead of the field, so the label must
                // hold a base-10 integer or parseInt throws NumberFormatException. At 0 the count
                // is not lowered and a toast is shown instead: 1 becomes 0, and 0 stays 0.
                speakerLoopTime = Integer.parseInt(binding.loopTimeValue.getText().toString());
                if (speakerLoopTime > 0) {
                    speakerLoopTime = speakerLoopTime - 1;
                    binding.loopTimeValue.setText(String.valueOf(speakerLoopTime));
                } else {
                    showToast("我也是有底线的！！！");
                }
                break;
            case R.id.iv_count_jiaone:
                // Raises the loop time by one only while it is below 30: 29 becomes 30, and at 30
                // a toast is shown instead.
                speakerLoopTime = Integer.parseInt(binding.loopTimeValue.getText().toString());
                if (speakerLoopTime < 30) {
                    speakerLoopTime = speakerLoopTime + 1;
                    binding.loopTimeValue.setText(String.valueOf(speakerLoopTime));
                } else {
                    showToast("已经到天花板了！！！");
                }
                break;
            case R.id.iv_count_jian:
                // Applies the same 0 to 30 stepping to the speaker delay, with the current value
                // parsed from delayTimeValue.
                speakerDelayTime = Integer.parseInt(binding.delayTimeValue.getText().toString());
                if (speakerDelayTime > 0) {
                    speakerDelayTime = speakerDelayTime - 1;
                    binding.delayTimeValue.setText(String.valueOf(speakerDelayTime));
                } else {
                    showToast("我也是有底线的！！！");
                }
                break;
            case R.id.iv_count_jia:
                speakerDelayTime = Integer.parseInt(binding.delayTimeValue.getText().toString());
                if (speakerDelayTime < 30) {
                    speakerDelayTime = speakerDelayTime + 1;
                    binding.delayTimeValue.setText(String.valueOf(speakerDelayTime));
                } else {
                    showToast("已经到天花板了！！！");
                }
                break;
            case R.id.iv_testcount_jian:
                // Applies the same 0 to 30 stepping to the background delay, with the current
                // value parsed from bgDelayValue.
                bgDelayTime = Integer.parseInt(binding.bgDelayValue.getText().toString());
                if (bgDelayTime > 0) {
                    bgDelayTime = bgDelayTime - 1;
                    binding.bgDelayValue.setText(String.valueOf(bgDelayTime));
                } else {
                    showToast("我也是有底线的！！！");
                }
                break;
            case R.id.iv_testcount_jia:
                bgDelayTime = Integer.parseInt(binding.bgDelayValue.getText().toString());
                if (bgDelayTime < 30) {
                    bgDelayTime = bgDelayTime + 1;
                    binding.bgDelayValue.setText(String.valueOf(bgDelayTime));
                } else {
                    showToast("已经到天花板了！！！");
                }
                break;
            case R.id.cancelTV:
                // Cancelling dismisses without calling the listener. Any edits live on only in
                // this fragment's fields.
                dismiss();
                break;
            case R.id.makeSureTV:
                // The dialog is dismissed first. If a listener is set, the current fields are
                // passed to SettingParamsResponse in constructor order, serialized by Gson, and
                // delivered as JSON of the same class that initViews decodes from setting_params.
                dismiss();
                if (moreSettingClickListener != null) {
                    settingParams =
                            new SettingParamsResponse(hasBgMusic, speakerSpeed, speakerPitch, speakerVolume, bgVolume,
                                    speakerLoopTime, speakerDelayTime, bgDelayTime, loop, diminution, addBlank);
                    Gson gson = new Gson();
                    String settingParamsJson = gson.toJson(settingParams);
                    moreSettingClickListener.onSettingSave(settingParamsJson);
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Copies the setting_params argument into settingParamsJson. initViews restores the
        // controls only if this string is non-empty when it runs; with no arguments the string
        // stays null.
        super.onCreate(bundle);
        // 读取传入的设置参数
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            settingParamsJson = arguments.getString("setting_params");
        }
    }

    /**
     * Registers the receiver used on confirm. Passing null makes confirming only dismiss the
     * dialog.
     */
    public void setOnMoreSettingClickListener(OnMoreSettingClickListener moreSettingClickListener) {
        this.moreSettingClickListener = moreSettingClickListener;
    }

    /**
     * Callback that receives the confirmed settings as a JSON string of SettingParamsResponse.
     */
    public interface OnMoreSettingClickListener {
        void onSettingSave(String settingParamsJson);
    }
}
