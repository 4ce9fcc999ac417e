/*
 * Maps the fragment_audio_to_text layout to typed fields under a LinearLayout root: two
 * LinearLayout areas, several TextViews and a ProgressBar. Both inflate overloads end in bind,
 * which requires eight children by id, stops at the first one absent and throws with its resource
 * name. Otherwise it casts them and calls the constructor. Four more fields reuse views already
 * held by other fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elbeza.write.expert.R;

/**
 * View binding for layout fragment_audio_to_text (AudioToTextFragment, LocalVideoToTextFragment).
 */
public final class AudioToTextBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout selectArea;
    public final LinearLayout fileInfoArea;
    public final TextView fileNameText;
    public final TextView fileDateText;
    public final ProgressBar progressView;
    public final TextView startButton;
    public final TextView retryButton;
    public final TextView exportButton;
    /**
     * layoutProgress, pickButton, fileLayout and timeText get no parameters of their own. The
     * constructor sets them to progressView, selectArea, fileInfoArea and fileDateText, so each
     * pair is one object.
     */
    public final ProgressBar layoutProgress;
    public final LinearLayout pickButton;
    public final LinearLayout fileLayout;
    public final TextView timeText;

    /**
     * Takes the root plus eight children and only stores them. Every non-null check has already
     * happened in bind.
     */
    public AudioToTextBinding(LinearLayout rootView, LinearLayout selectArea, LinearLayout fileInfoArea,
            TextView fileNameText, TextView fileDateText, ProgressBar progressView, TextView startButton,
            TextView retryButton, TextView exportButton) {
        this.rootView = rootView;
        this.selectArea = selectArea;
        this.fileInfoArea = fileInfoArea;
        this.fileNameText = fileNameText;
        this.fileDateText = fileDateText;
        this.progressView = progressView;
        this.startButton = startButton;
        this.retryButton = retryButton;
        this.exportButton = exportButton;
        this.layoutProgress = progressView;
        this.pickButton = selectArea;
        this.fileLayout = fileInfoArea;
        this.timeText = fileDateText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses false for attachToParent, leaving the root unattached. parent only helps the inflater
     * build layout params.
     */
    public static AudioToTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Inflates without attaching so the layout root itself is returned. If attachToParent is true,
     * it is added by hand, which needs a non-null parent.
     */
    public static AudioToTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_audio_to_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up in a fixed order starting with export_button, with id always set to
     * the current lookup. The first null breaks out of the labeled block, skips the return and
     * reaches the exception.
     */
    public static AudioToTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.export_button;
            View exportButton = ViewBindings.findChildViewById(rootView, id);
            if (exportButton == null) {
                break missingId;
            }
            // Trace: if export_button is found but file_date_text is not, the break happens with
            // id set to R.id.file_date_text, and the six later lookups never run.
            id = R.id.file_date_text;
            View fileDateText = ViewBindings.findChildViewById(rootView, id);
            if (fileDateText == null) {
                break missingId;
            }
            id = R.id.file_info_area;
            View fileInfoArea = ViewBindings.findChildViewById(rootView, id);
            if (fileInfoArea == null) {
                break missingId;
            }
            id = R.id.file_name_text;
            View fileNameText = ViewBindings.findChildViewById(rootView, id);
            if (fileNameText == null) {
                break missingId;
            }
            id = R.id.progress_view;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.retry_button;
            View retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            id = R.id.select_area;
            View selectArea = ViewBindings.findChildViewById(rootView, id);
            if (selectArea == null) {
                break missingId;
            }
            id = R.id.start_button;
            View startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }
            // Casts follow the field classes. A view found under the right id but of another class
            // throws ClassCastException here instead of the missing-view error.
            return new AudioToTextBinding((LinearLayout) rootView, (LinearLayout) selectArea,
                    (LinearLayout) fileInfoArea, (TextView) fileNameText, (TextView) fileDateText,
                    (ProgressBar) progressView, (TextView) startButton, (TextView) retryButton,
                    (TextView) exportButton);
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // message. The String reusing the label's name compiles because Java keeps labels and
        // variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
