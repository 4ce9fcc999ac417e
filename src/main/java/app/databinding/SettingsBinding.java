/*
 * Holds typed references to the views of the dialog_tts_settings layout. inflate builds the view
 * tree and hands its root to bind, which looks up each of 33 child views by id and throws on the
 * first one absent. The constructor stores the found views under their layout names, then again
 * under fourteen loop, sentence and paragraph names that point at the same objects. Nothing here
 * reads or changes view state; callers use the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elbeza.write.expert.R;

/**
 * View binding for layout dialog_tts_settings (dialog.SettingsFragment).
 */
public final class SettingsBinding implements ViewBinding {

    /**
     * The top view of the inflated layout, returned by getRoot. bind casts the view it is given to
     * LinearLayout, so the layout's root must be one.
     */
    private final LinearLayout rootView;

    /**
     * Each field from here to makeSureTV is one child view found by bind under the matching id,
     * for example tvReset under R.id.tv_reset.
     */
    public final TextView tvReset;
    public final SeekBar speedSeekBar;
    public final TextView speedValue;
    /**
     * The only child held as a container rather than a leaf widget; bind casts the view under
     * pitch_layout to LinearLayout.
     */
    public final LinearLayout pitchLayout;
    public final SeekBar pitchSeekBar;
    public final TextView pitchValue;
    public final SeekBar volumeSeekBar;
    public final TextView volumeValue;
    public final TextView bgVolumeLabel;
    public final SeekBar bgVolumeSeekBar;
    public final TextView bgVolumeValue;
    public final TextView loopLabel;
    /**
     * loopSwitch, diminutionSwitch and addBlankSwitch are androidx SwitchCompat views, so bind's
     * casts need that type in the layout; a platform Switch is not one.
     */
    public final SwitchCompat loopSwitch;
    public final TextView loopTimeLabel;
    public final ImageView ivCountJianone;
    public final TextView loopTimeValue;
    public final ImageView ivCountJiaone;
    public final TextView loopTimeUnit;
    public final TextView delayTimeLabel;
    public final ImageView ivCountJian;
    public final TextView delayTimeValue;
    public final ImageView ivCountJia;
    public final TextView delayTimeUnit;
    public final TextView bgDelayLabel;
    public final ImageView ivTestcountJian;
    public final TextView bgDelayValue;
    public final ImageView ivTestcountJia;
    public final TextView bgDelayUnit;
    public final TextView diminutionLabel;
    public final SwitchCompat diminutionSwitch;
    public final SwitchCompat addBlankSwitch;
    public final TextView cancelTV;
    public final TextView makeSureTV;
    /**
     * The fourteen fields from here down are not separate views. The constructor points each at a
     * view already held above: loopStartLabel is loopTimeLabel, sentenceLabel is delayTimeValue,
     * paragraphForwardButton is ivTestcountJia. Text or a listener set through either name lands
     * on the same widget, and the later setting wins.
     */
    public final TextView loopStartLabel;
    public final TextView loopEndLabel;
    public final ImageView loopBackwardButton;
    public final ImageView loopForwardButton;
    public final TextView sentenceLabel;
    public final TextView sentenceStartLabel;
    public final TextView sentenceEndLabel;
    public final ImageView sentenceBackwardButton;
    public final ImageView sentenceForwardButton;
    public final TextView paragraphLabel;
    public final TextView paragraphStartLabel;
    public final TextView paragraphEndLabel;
    public final ImageView paragraphBackwardButton;
    public final ImageView paragraphForwardButton;

    /**
     * Takes the root plus 33 views in a fixed order that bind's call matches argument for
     * argument. Swapping two arguments of the same type still compiles but files the views under
     * the wrong field names.
     */
    public SettingsBinding(LinearLayout rootView, TextView tvReset, SeekBar speedSeekBar, TextView speedValue,
            LinearLayout pitchLayout, SeekBar pitchSeekBar, TextView pitchValue, SeekBar volumeSeekBar,
            TextView volumeValue, TextView bgVolumeLabel, SeekBar bgVolumeSeekBar, TextView bgVolumeValue,
            TextView loopLabel, SwitchCompat loopSwitch, TextView loopTimeLabel, ImageView ivCountJianone,
            TextView loopTimeValue, ImageView ivCountJiaone, TextView loopTimeUnit, TextView delayTimeLabel,
            ImageView ivCountJian, TextView delayTimeValue, ImageView ivCountJia, TextView delayTimeUnit,
            TextView bgDelayLabel, ImageView ivTestcountJian, TextView bgDelayValue, ImageView ivTestcountJia,
            TextView bgDelayUnit, TextView diminutionLabel, SwitchCompat diminutionSwitch,
            SwitchCompat addBlankSwitch, TextView cancelTV, TextView makeSureTV) {
        this.rootView = rootView;
        this.tvReset = tvReset;
        this.speedSeekBar = speedSeekBar;
        this.speedValue = speedValue;
        this.pitchLayout = pitchLayout;
        this.pitchSeekBar = pitchSeekBar;
        this.pitchValue = pitchValue;
        this.volumeSeekBar = volumeSeekBar;
        this.volumeValue = volumeValue;
        this.bgVolumeLabel = bgVolumeLabel;
        this.bgVolumeSeekBar = bgVolumeSeekBar;
        this.bgVolumeValue = bgVolumeValue;
        this.loopLabel = loopLabel;
        this.loopSwitch = loopSwitch;
        this.loopTimeLabel = loopTimeLabel;
        this.ivCountJianone = ivCountJianone;
        this.loopTimeValue = loopTimeValue;
        this.ivCountJiaone = ivCountJiaone;
        this.loopTimeUnit = loopTimeUnit;
        this.delayTimeLabel = delayTimeLabel;
        this.ivCountJian = ivCountJian;
        this.delayTimeValue = delayTimeValue;
        this.ivCountJia = ivCountJia;
        this.delayTimeUnit = delayTimeUnit;
        this.bgDelayLabel = bgDelayLabel;
        this.ivTestcountJian = ivTestcountJian;
        this.bgDelayValue = bgDelayValue;
        this.ivTestcountJia = ivTestcountJia;
        this.bgDelayUnit = bgDelayUnit;
        this.diminutionLabel = diminutionLabel;
        this.diminutionSwitch = diminutionSwitch;
        this.addBlankSwitch = addBlankSwitch;
        this.cancelTV = cancelTV;
        this.makeSureTV = makeSureTV;
        // The aliases are filled from parameters already stored, not from new lookups.
        // loopTimeValue and the speed, pitch, volume, background-volume and switch views get no
        // alias.
        this.loopStartLabel = loopTimeLabel;
        this.loopEndLabel = loopTimeUnit;
        this.loopBackwardButton = ivCountJianone;
        this.loopForwardButton = ivCountJiaone;
        this.sentenceLabel = delayTimeValue;
        this.sentenceStartLabel = delayTimeLabel;
        this.sentenceEndLabel = delayTimeUnit;
        this.sentenceBackwardButton = ivCountJian;
        this.sentenceForwardButton = ivCountJia;
        this.paragraphLabel = bgDelayValue;
        this.paragraphStartLabel = bgDelayLabel;
        this.paragraphEndLabel = bgDelayUnit;
        this.paragraphBackwardButton = ivTestcountJian;
        this.paragraphForwardButton = ivTestcountJia;
    }

    /**
     * Returns the same root object on every call; the binding keeps no other copy of the tree.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false, so the returned root is the layout's own view. The
     * parent is passed only so its layout params shape the root.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_tts_settings, parent, false);
        // When attachToParent is true the root is added by hand, which needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Either way the views are found through bind, so a layout lacking any required id fails
        // here.
        return bind(root);
    }

    /**
     * Every lookup runs inside the labelled block missingId, and the first null result breaks out
     * of it. The break skips the return and reaches the exception below with id still holding the
     * id just searched. Lookups follow the alphabetical order of the id names, so with both
     * add_blank_switch and volume_value absent the message names add_blank_switch.
     */
    public static SettingsBinding bind(View rootView) {
        // Declared outside the block so that the exception path can still read the last id tried.
        int id;
        missingId: {
            id = R.id.add_blank_switch;
            // findChildViewById searches the views beneath rootView; the root itself is taken as
            // given and needs no id.
            View addBlankSwitch = ViewBindings.findChildViewById(rootView, id);
            // Breaking leaves the whole block at once, so none of the later lookups run.
            if (addBlankSwitch == null) {
                break missingId;
            }
            id = R.id.bg_delay_label;
            View bgDelayLabel = ViewBindings.findChildViewById(rootView, id);
            if (bgDelayLabel == null) {
                break missingId;
            }
            id = R.id.bg_delay_unit;
            View bgDelayUnit = ViewBindings.findChildViewById(rootView, id);
            if (bgDelayUnit == null) {
                break missingId;
            }
            id = R.id.bg_delay_value;
            View bgDelayValue = ViewBindings.findChildViewById(rootView, id);
            if (bgDelayValue == null) {
                break missingId;
            }
            id = R.id.bg_volume_label;
            View bgVolumeLabel = ViewBindings.findChildViewById(rootView, id);
            if (bgVolumeLabel == null) {
                break missingId;
            }
            id = R.id.bg_volume_seek_bar;
            View bgVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (bgVolumeSeekBar == null) {
                break missingId;
            }
            id = R.id.bg_volume_value;
            View bgVolumeValue = ViewBindings.findChildViewById(rootView, id);
            if (bgVolumeValue == null) {
                break missingId;
            }
            id = R.id.cancelTV;
            View cancelTV = ViewBindings.findChildViewById(rootView, id);
            if (cancelTV == null) {
                break missingId;
            }
            id = R.id.delay_time_label;
            View delayTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (delayTimeLabel == null) {
                break missingId;
            }
            id = R.id.delay_time_unit;
            View delayTimeUnit = ViewBindings.findChildViewById(rootView, id);
            if (delayTimeUnit == null) {
                break missingId;
            }
            id = R.id.delay_time_value;
            View delayTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (delayTimeValue == null) {
                break missingId;
            }
            id = R.id.diminution_label;
            View diminutionLabel = ViewBindings.findChildViewById(rootView, id);
            if (diminutionLabel == null) {
                break missingId;
            }
            id = R.id.diminution_switch;
            View diminutionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (diminutionSwitch == null) {
                break missingId;
            }
            id = R.id.iv_count_jia;
            View ivCountJia = ViewBindings.findChildViewById(rootView, id);
            if (ivCountJia == null) {
                break missingId;
            }
            id = R.id.iv_count_jian;
            View ivCountJian = ViewBindings.findChildViewById(rootView, id);
            if (ivCountJian == null) {
                break missingId;
            }
            id = R.id.iv_count_jianone;
            View ivCountJianone = ViewBindings.findChildViewById(rootView, id);
            if (ivCountJianone == null) {
                break missingId;
            }
            id = R.id.iv_count_jiaone;
            View ivCountJiaone = ViewBindings.findChildViewById(rootView, id);
            if (ivCountJiaone == null) {
                break missingId;
            }
            id = R.id.iv_testcount_jia;
            View ivTestcountJia = ViewBindings.findChildViewById(rootView, id);
            if (ivTestcountJia == null) {
                break missingId;
            }
            id = R.id.iv_testcount_jian;
            View ivTestcountJian = ViewBindings.findChildViewById(rootView, id);
            if (ivTestcountJian == null) {
                break missingId;
            }
            id = R.id.loop_label;
            View loopLabel = ViewBindings.findChildViewById(rootView, id);
            if (loopLabel == null) {
                break missingId;
            }
            id = R.id.loop_switch;
            View loopSwitch = ViewBindings.findChildViewById(rootView, id);
            if (loopSwitch == null) {
                break missingId;
            }
            id = R.id.loop_time_label;
            View loopTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (loopTimeLabel == null) {
                break missingId;
            }
            id = R.id.loop_time_unit;
            View loopTimeUnit = ViewBindings.findChildViewById(rootView, id);
            if (loopTimeUnit == null) {
                break missingId;
            }
            id = R.id.loop_time_value;
            View loopTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (loopTimeValue == null) {
                break missingId;
            }
            id = R.id.makeSureTV;
            View makeSureTV = ViewBindings.findChildViewById(rootView, id);
            if (makeSureTV == null) {
                break missingId;
            }
            id = R.id.pitch_layout;
            View pitchLayout = ViewBindings.findChildViewById(rootView, id);
            if (pitchLayout == null) {
                break missingId;
            }
            id = R.id.pitch_seek_bar;
            View pitchSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (pitchSeekBar == null) {
                break missingId;
            }
            id = R.id.pitch_value;
            View pitchValue = ViewBindings.findChildViewById(rootView, id);
            if (pitchValue == null) {
                break missingId;
            }
            id = R.id.speed_seek_bar;
            View speedSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (speedSeekBar == null) {
                break missingId;
            }
            id = R.id.speed_value;
            View speedValue = ViewBindings.findChildViewById(rootView, id);
            if (speedValue == null) {
                break missingId;
            }
            id = R.id.tv_reset;
            View tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }
            id = R.id.volume_seek_bar;
            View volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (volumeSeekBar == null) {
                break missingId;
            }
            id = R.id.volume_value;
            View volumeValue = ViewBindings.findChildViewById(rootView, id);
            if (volumeValue == null) {
                break missingId;
            }
            // Reached only when all 33 lookups found a view. Each cast throws ClassCastException
            // if the view under that id has another type, for example a plain TextView under
            // loop_switch, and rootView must be a LinearLayout.
            return new SettingsBinding((LinearLayout) rootView, (TextView) tvReset, (SeekBar) speedSeekBar,
                    (TextView) speedValue, (LinearLayout) pitchLayout, (SeekBar) pitchSeekBar,
                    (TextView) pitchValue, (SeekBar) volumeSeekBar, (TextView) volumeValue,
                    (TextView) bgVolumeLabel, (SeekBar) bgVolumeSeekBar, (TextView) bgVolumeValue,
                    (TextView) loopLabel, (SwitchCompat) loopSwitch, (TextView) loopTimeLabel,
                    (ImageView) ivCountJianone, (TextView) loopTimeValue, (ImageView) ivCountJiaone,
                    (TextView) loopTimeUnit, (TextView) delayTimeLabel, (ImageView) ivCountJian,
                    (TextView) delayTimeValue, (ImageView) ivCountJia, (TextView) delayTimeUnit,
                    (TextView) bgDelayLabel, (ImageView) ivTestcountJian, (TextView) bgDelayValue,
                    (ImageView) ivTestcountJia, (TextView) bgDelayUnit, (TextView) diminutionLabel,
                    (SwitchCompat) diminutionSwitch, (SwitchCompat) addBlankSwitch, (TextView) cancelTV,
                    (TextView) makeSureTV);
        }
        // getResourceName gives the full package:type/entry name of the id that failed, so the
        // message points at the exact missing view. Throwing here instead of returning null means
        // a caller never receives a half-filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
