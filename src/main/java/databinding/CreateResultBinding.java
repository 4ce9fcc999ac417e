/*
 * Binds the create-result screen's inflated layout to typed fields and, unlike the other bindings
 * here, can inflate and resolve its views itself. inflate builds the activity_create_result
 * layout, optionally adds it to a parent, then hands the root to bind. bind looks up sixteen
 * required views by id, casts each to its expected type and passes them to the constructor, which
 * stores them and fills a set of alias fields over the same views. If any required id is absent,
 * bind throws a NullPointerException that names the missing resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.widget.PrinterEditText;

/**
 * View binding for layout activity_create_result (CreateResultActivity).
 */
public final class CreateResultBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * The sixteen fields up to tvContinue come from bind's lookups; the fields after them take no
     * argument and alias those same views.
     */
    public final TextView tvCreateTip;
    public final PrinterEditText etContent;
    public final LinearLayout blockedLayout;
    public final ImageView blockedImage;
    public final TextView tvWordCount;
    public final LinearLayout feedbackLayout;
    public final View feedbackDivider;
    public final LinearLayout layoutCreateActions;
    public final TextView tvShare;
    public final TextView tvExport;
    public final TextView tvRewrite;
    public final LinearLayout layoutExtractActions;
    public final TextView tvCopy;
    public final TextView tvExportBottom;
    public final TextView tvSave;
    public final TextView tvContinue;
    /**
     * resultText, resultView, contentView and etResult all hold etContent, the PrinterEditText
     * found under R.id.et_result.
     */
    public final PrinterEditText resultText;
    public final PrinterEditText resultView;
    public final PrinterEditText contentView;
    public final PrinterEditText etResult;
    /**
     * copyButton and copyText hold tvCopy, shareButton holds tvShare and rewriteButton holds
     * tvRewrite.
     */
    public final TextView copyButton;
    public final TextView copyText;
    public final TextView shareButton;
    public final TextView rewriteButton;
    /**
     * rewriteText holds tvExportBottom rather than tvRewrite, so code using this name acts on the
     * bottom export text.
     */
    public final TextView rewriteText;
    public final TextView saveText;
    /**
     * createButton and submitButton both hold tvContinue.
     */
    public final TextView createButton;
    public final TextView submitButton;
    /**
     * limitTipView holds blockedLayout, limitActionView holds blockedImage, tipLayout holds
     * tvCreateTip and actionLayout holds layoutCreateActions.
     */
    public final LinearLayout limitTipView;
    public final ImageView limitActionView;
    public final TextView tipLayout;
    public final LinearLayout actionLayout;

    /**
     * Takes views already resolved and cast by bind; it does no lookups or null checks of its own,
     * so a null argument leaves that field and all of its aliases null.
     */
    public CreateResultBinding(LinearLayout rootView, TextView tvCreateTip, PrinterEditText etContent,
            LinearLayout blockedLayout, ImageView blockedImage, TextView tvWordCount,
            LinearLayout feedbackLayout, View feedbackDivider, LinearLayout layoutCreateActions,
            TextView tvShare, TextView tvExport, TextView tvRewrite, LinearLayout layoutExtractActions,
            TextView tvCopy, TextView tvExportBottom, TextView tvSave, TextView tvContinue) {
        this.rootView = rootView;
        this.tvCreateTip = tvCreateTip;
        this.etContent = etContent;
        this.blockedLayout = blockedLayout;
        this.blockedImage = blockedImage;
        this.tvWordCount = tvWordCount;
        this.feedbackLayout = feedbackLayout;
        this.feedbackDivider = feedbackDivider;
        this.layoutCreateActions = layoutCreateActions;
        this.tvShare = tvShare;
        this.tvExport = tvExport;
        this.tvRewrite = tvRewrite;
        this.layoutExtractActions = layoutExtractActions;
        this.tvCopy = tvCopy;
        this.tvExportBottom = tvExportBottom;
        this.tvSave = tvSave;
        this.tvContinue = tvContinue;
        this.resultText = etContent;
        this.resultView = etContent;
        this.contentView = etContent;
        this.etResult = etContent;
        this.copyButton = tvCopy;
        this.copyText = tvCopy;
        this.shareButton = tvShare;
        this.rewriteButton = tvRewrite;
        this.rewriteText = tvExportBottom;
        this.saveText = tvSave;
        this.createButton = tvContinue;
        this.submitButton = tvContinue;
        this.limitTipView = blockedLayout;
        this.limitActionView = blockedImage;
        this.tipLayout = tvCreateTip;
        this.actionLayout = layoutCreateActions;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is inflated detached, so layout_ attributes on the root that need a
     * parent's layout params are not applied and nothing is attached.
     */
    public static CreateResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreateResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attachToRoot is always false, and attaching is done by the addView below, so bind always
        // receives the inflated root rather than the parent that an attaching inflate would
        // return.
        View root = inflater.inflate(R.layout.activity_create_result, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; a null parent here throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child by id and fails fast on the first one missing. id is assigned
     * before every lookup, so when a lookup returns null the break leaves id set to that view's
     * resource id for the error message.
     */
    public static CreateResultBinding bind(View rootView) {
        int id;
        // Labeled block: break missingId jumps past the return to the error path, letting sixteen
        // checks share one throw without nesting.
        missingId: {
            id = R.id.blocked_image;
            // findChildViewById searches the root's descendants and returns null when none carries
            // the id.
            View blockedImage = ViewBindings.findChildViewById(rootView, id);
            if (blockedImage == null) {
                break missingId;
            }
            id = R.id.blocked_layout;
            View blockedLayout = ViewBindings.findChildViewById(rootView, id);
            if (blockedLayout == null) {
                break missingId;
            }
            id = R.id.et_result;
            View etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }
            id = R.id.feedback_divider;
            View feedbackDivider = ViewBindings.findChildViewById(rootView, id);
            if (feedbackDivider == null) {
                break missingId;
            }
            id = R.id.feedback_layout;
            View feedbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedbackLayout == null) {
                break missingId;
            }
            id = R.id.layout_create_actions;
            View layoutCreateActions = ViewBindings.findChildViewById(rootView, id);
            if (layoutCreateActions == null) {
                break missingId;
            }
            id = R.id.layout_extract_actions;
            View layoutExtractActions = ViewBindings.findChildViewById(rootView, id);
            if (layoutExtractActions == null) {
                break missingId;
            }
            id = R.id.tv_continue;
            View tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }
            id = R.id.tv_copy;
            View tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }
            id = R.id.tv_create_tip;
            View tvCreateTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTip == null) {
                break missingId;
            }
            id = R.id.tv_export;
            View tvExport = ViewBindings.findChildViewById(rootView, id);
            if (tvExport == null) {
                break missingId;
            }
            id = R.id.tv_export_bottom;
            View tvExportBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvExportBottom == null) {
                break missingId;
            }
            id = R.id.tv_rewrite;
            View tvRewrite = ViewBindings.findChildViewById(rootView, id);
            if (tvRewrite == null) {
                break missingId;
            }
            id = R.id.tv_save;
            View tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            id = R.id.tv_share;
            View tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }
            id = R.id.tv_word_count;
            View tvWordCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWordCount == null) {
                break missingId;
            }
            // The casts assume the layout declares each id on the expected widget type; a
            // mismatch, such as et_result on a plain EditText, throws ClassCastException here
            // instead of the missing-view error. feedbackDivider is passed uncast as a View.
            return new CreateResultBinding((LinearLayout) rootView, (TextView) tvCreateTip,
                    (PrinterEditText) etContent, (LinearLayout) blockedLayout, (ImageView) blockedImage,
                    (TextView) tvWordCount, (LinearLayout) feedbackLayout, feedbackDivider,
                    (LinearLayout) layoutCreateActions, (TextView) tvShare, (TextView) tvExport,
                    (TextView) tvRewrite, (LinearLayout) layoutExtractActions, (TextView) tvCopy,
                    (TextView) tvExportBottom, (TextView) tvSave, (TextView) tvContinue);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry form, so a layout with blocked_image and blocked_layout present but
        // et_result missing produces a message ending in id/et_result.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups run in the fixed order above, so when several ids are missing only the first in
        // that order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
