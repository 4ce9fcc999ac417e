/*
 * Holds the text-to-speech screen's views: the content box with its clear icon and count, the
 * speaker list, the pause bar, and the background music, voice and preview controls. The
 * constructor takes fifteen views besides the root and stores four of them a second time under
 * other names. getRoot returns the outer LinearLayout.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_tts (TtsActivity).
 */
public final class TtsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ConstraintLayout layout;
    public final ConstraintLayout layout1;
    public final EditText etContent;
    public final ImageView ivClear;
    public final LinearLayout llBgMusic;
    public final LinearLayout llVoiceSelect;
    public final LinearLayout llVoiceSetting;
    public final RecyclerView rvSpeakers;
    public final SeekBar sbPause;
    public final TextView tvAudition;
    public final TextView tvBgMusic;
    public final TextView tvMakeWorks;
    public final TextView tvPause;
    public final TextView tvPreview;
    public final TextView tvCount;
    /**
     * The last four fields have no parameter of their own; each is filled from one of the fields
     * above.
     */
    public final TextView countText;
    public final EditText inputEdit;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout bottomLayout;

    public TtsBinding(LinearLayout rootView, ConstraintLayout layout, ConstraintLayout layout1,
            EditText etContent, ImageView ivClear, LinearLayout llBgMusic, LinearLayout llVoiceSelect,
            LinearLayout llVoiceSetting, RecyclerView rvSpeakers, SeekBar sbPause, TextView tvAudition,
            TextView tvBgMusic, TextView tvMakeWorks, TextView tvPause, TextView tvPreview, TextView tvCount) {
        this.rootView = rootView;
        this.layout = layout;
        this.layout1 = layout1;
        this.etContent = etContent;
        this.ivClear = ivClear;
        this.llBgMusic = llBgMusic;
        this.llVoiceSelect = llVoiceSelect;
        this.llVoiceSetting = llVoiceSetting;
        this.rvSpeakers = rvSpeakers;
        this.sbPause = sbPause;
        this.tvAudition = tvAudition;
        this.tvBgMusic = tvBgMusic;
        this.tvMakeWorks = tvMakeWorks;
        this.tvPause = tvPause;
        this.tvPreview = tvPreview;
        this.tvCount = tvCount;
        // countText, inputEdit, mainLayout and bottomLayout repeat tvCount, etContent, layout and
        // layout1. Text or visibility set through either name lands on the same view.
        this.countText = tvCount;
        this.inputEdit = etContent;
        this.mainLayout = layout;
        this.bottomLayout = layout1;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
