/*
 * Wraps the AI result layout and exposes its editor, four text views and container under several
 * names. The constructor stores seven passed-in views, searches the root itself for the notice
 * text and icon, and fills the remaining fields as aliases of the passed-in views. As a result,
 * the eighteen public fields refer to at most eight distinct views.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.widget.PrinterEditText;

/**
 * View binding for layout fragment_ai_result (AiResultFragment).
 */
public final class FragmentAiResultBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ConstraintLayout layout;
    public final PrinterEditText text;
    public final TextView view1;
    public final TextView view2;
    public final TextView view3;
    public final TextView view4;
    public final TextView tvNotice;
    public final ImageView ivNotice;
    public final PrinterEditText contentEdit;
    public final PrinterEditText etContent;
    public final PrinterEditText inputView;
    public final PrinterEditText resultText;
    public final PrinterEditText contentView;
    public final TextView wordCountText;
    public final TextView exportButton;
    public final TextView rewriteButton;
    public final ConstraintLayout layoutFeedback;
    public final TextView tvFeedback;

    public FragmentAiResultBinding(LinearLayout rootView, ConstraintLayout layout, PrinterEditText text,
            TextView view1, TextView view2, TextView view3, TextView view4) {
        this.rootView = rootView;
        this.layout = layout;
        this.text = text;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        // findViewById searches the root's subtree and returns null when no view has the id, so
        // callers should check tvNotice and ivNotice for null.
        this.tvNotice = rootView.findViewById(R.id.tv_notice);
        this.ivNotice = rootView.findViewById(R.id.iv_notice);
        // These five fields all point at text, so content set through one is visible through the
        // others.
        this.contentEdit = text;
        this.etContent = text;
        this.inputView = text;
        this.resultText = text;
        this.contentView = text;
        this.wordCountText = view3;
        this.exportButton = view1;
        this.rewriteButton = view2;
        this.layoutFeedback = layout;
        this.tvFeedback = view4;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
