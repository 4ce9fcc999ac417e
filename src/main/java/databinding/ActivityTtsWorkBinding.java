/*
 * Maps the view tree of the activity_tts_work layout to typed fields: text views, image views, a
 * ProgressBar, a SeekBar and a set of LinearLayout buttons under a LinearLayout root. Callers
 * either inflate the layout, which always ends in bind, or call bind on a tree they already hold.
 * bind looks up 20 required children by resource id, and if any is missing it stops and throws
 * with that id's resource name. Otherwise it casts each view to its field type and passes them to
 * the constructor. Five more fields are pointed at views that other fields already hold, so they
 * need no lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elbeza.write.expert.R;

/**
 * View binding for layout activity_tts_work (TtsWorkActivity).
 */
public final class ActivityTtsWorkBinding implements ViewBinding {

    /**
     * bind casts its argument to LinearLayout for this field, so the layout root must be a
     * LinearLayout or binding throws ClassCastException.
     */
    private final LinearLayout rootView;

    public final TextView tvWorkName;
    public final ImageView ivSpeakerHead;
    public final TextView tvSpeakerName;
    public final TextView tvWordCount;
    public final TextView tvTtsText;
    public final ImageView btnPlay;
    public final ProgressBar pbLoading;
    public final SeekBar sbProgress;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final TextView tvPlayState;
    public final LinearLayout btnRepeat;
    public final LinearLayout btnReproduce;
    public final ImageView ivReproduce;
    public final TextView tvReproduce;
    public final LinearLayout btnSave;
    public final LinearLayout btnDownloadMp3;
    public final LinearLayout btnDownloadMp4;
    public final LinearLayout btnDownloadSrt;
    public final LinearLayout btnDownloadSrtMp4;
    /**
     * tvTitle, c, m, p and s get no constructor parameters: they are set to tvWorkName, btnPlay,
     * sbProgress, tvTotalTime and tvPlayState. Each pair is one object, so a change made through
     * either field affects the same widget.
     */
    public final TextView tvTitle;
    public final ImageView c;
    public final SeekBar m;
    public final TextView p;
    public final TextView s;

    /**
     * Takes the root plus 20 child views (21 arguments) and only stores them; every non-null check
     * happens in bind before this is called.
     */
    public ActivityTtsWorkBinding(LinearLayout rootView, TextView tvWorkName, ImageView ivSpeakerHead,
            TextView tvSpeakerName, TextView tvWordCount, TextView tvTtsText, ImageView btnPlay,
            ProgressBar pbLoading, SeekBar sbProgress, TextView tvCurrentTime, TextView tvTotalTime,
            TextView tvPlayState, LinearLayout btnRepeat, LinearLayout btnReproduce, ImageView ivReproduce,
            TextView tvReproduce, LinearLayout btnSave, LinearLayout btnDownloadMp3,
            LinearLayout btnDownloadMp4, LinearLayout btnDownloadSrt, LinearLayout btnDownloadSrtMp4) {
        this.rootView = rootView;
        this.tvWorkName = tvWorkName;
        this.ivSpeakerHead = ivSpeakerHead;
        this.tvSpeakerName = tvSpeakerName;
        this.tvWordCount = tvWordCount;
        this.tvTtsText = tvTtsText;
        this.btnPlay = btnPlay;
        this.pbLoading = pbLoading;
        this.sbProgress = sbProgress;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.tvPlayState = tvPlayState;
        this.btnRepeat = btnRepeat;
        this.btnReproduce = btnReproduce;
        this.ivReproduce = ivReproduce;
        this.tvReproduce = tvReproduce;
        this.btnSave = btnSave;
        this.btnDownloadMp3 = btnDownloadMp3;
        this.btnDownloadMp4 = btnDownloadMp4;
        this.btnDownloadSrt = btnDownloadSrt;
        this.btnDownloadSrtMp4 = btnDownloadSrtMp4;
        this.tvTitle = tvWorkName;
        this.c = btnPlay;
        this.m = sbProgress;
        this.p = tvTotalTime;
        this.s = tvPlayState;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the returned root has no parent and no parent-derived
     * layout params.
     */
    public static ActivityTtsWorkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflater returns the layout's own root rather than
     * parent, while still using a non-null parent to build layout params. Attaching, when asked,
     * is done by hand before binding.
     */
    public static ActivityTtsWorkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tts_work, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the required children with ViewBindings.findChildViewById, which searches the
     * descendants of rootView. Any null result ends the attempt.
     */
    public static ActivityTtsWorkBinding bind(View rootView) {
        // Always holds the last id tried, so after a break it identifies the view that was not
        // found.
        int id;
        // Every break leaves this labeled block, skips the return and falls through to the
        // exception below. Only a complete set of found views reaches the constructor.
        missingId: {
            // Ids are tried in this fixed order. For example, if btn_download_mp3 and
            // btn_download_mp4 are found but btn_download_srt is not, the break happens with id
            // set to R.id.btn_download_srt, and the remaining 16 ids are never looked up.
            id = R.id.btn_download_mp3;
            View btnDownloadMp3 = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadMp3 == null) {
                break missingId;
            }
            id = R.id.btn_download_mp4;
            View btnDownloadMp4 = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadMp4 == null) {
                break missingId;
            }
            id = R.id.btn_download_srt;
            View btnDownloadSrt = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadSrt == null) {
                break missingId;
            }
            id = R.id.btn_download_srt_mp4;
            View btnDownloadSrtMp4 = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadSrtMp4 == null) {
                break missingId;
            }
            id = R.id.btn_play;
            View btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }
            id = R.id.btn_repeat;
            View btnRepeat = ViewBindings.findChildViewById(rootView, id);
            if (btnRepeat == null) {
                break missingId;
            }
            id = R.id.btn_reproduce;
            View btnReproduce = ViewBindings.findChildViewById(rootView, id);
            if (btnReproduce == null) {
                break missingId;
            }
            id = R.id.btn_save;
            View btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.iv_reproduce;
            View ivReproduce = ViewBindings.findChildViewById(rootView, id);
            if (ivReproduce == null) {
                break missingId;
            }
            id = R.id.iv_speaker_head;
            View ivSpeakerHead = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeakerHead == null) {
                break missingId;
            }
            id = R.id.pb_loading;
            View pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            id = R.id.sb_progress;
            View sbProgress = ViewBindings.findChildViewById(rootView, id);
            if (sbProgress == null) {
                break missingId;
            }
            id = R.id.tv_current_time;
            View tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }
            id = R.id.tv_play_state;
            View tvPlayState = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayState == null) {
                break missingId;
            }
            id = R.id.tv_reproduce;
            View tvReproduce = ViewBindings.findChildViewById(rootView, id);
            if (tvReproduce == null) {
                break missingId;
            }
            id = R.id.tv_speaker_name;
            View tvSpeakerName = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakerName == null) {
                break missingId;
            }
            id = R.id.tv_total_time;
            View tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }
            id = R.id.tv_tts_text;
            View tvTtsText = ViewBindings.findChildViewById(rootView, id);
            if (tvTtsText == null) {
                break missingId;
            }
            id = R.id.tv_word_count;
            View tvWordCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWordCount == null) {
                break missingId;
            }
            id = R.id.tv_work_name;
            View tvWorkName = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkName == null) {
                break missingId;
            }
            // Each view is cast to its field's class. A view found under the right id but of
            // another class throws ClassCastException here, not the missing-view exception.
            return new ActivityTtsWorkBinding((LinearLayout) rootView, (TextView) tvWorkName,
                    (ImageView) ivSpeakerHead, (TextView) tvSpeakerName, (TextView) tvWordCount,
                    (TextView) tvTtsText, (ImageView) btnPlay, (ProgressBar) pbLoading, (SeekBar) sbProgress,
                    (TextView) tvCurrentTime, (TextView) tvTotalTime, (TextView) tvPlayState,
                    (LinearLayout) btnRepeat, (LinearLayout) btnReproduce, (ImageView) ivReproduce,
                    (TextView) tvReproduce, (LinearLayout) btnSave, (LinearLayout) btnDownloadMp3,
                    (LinearLayout) btnDownloadMp4, (LinearLayout) btnDownloadSrt,
                    (LinearLayout) btnDownloadSrtMp4);
        }
        // getResourceName returns the full package:type/entry form, so in the trace above the
        // message ends in id/btn_download_srt. The local String can share the label's name because
        // Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as NullPointerException, so callers of bind or inflate that want to
        // handle it must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
