/*
 * Builds the translate screen's binding either by inflating its layout or by binding a view tree
 * that already exists. bind looks up twelve child views by resource ID in a fixed order and stops
 * at the first one that is missing, throwing an error that names that ID. If every view is found,
 * it casts each result to its field's type and passes them all to the constructor. The constructor
 * also fills four alias fields from those same views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elbeza.write.expert.R;

/**
 * View binding for layout activity_text_translate (TextTranslateActivity).
 */
public final class TextTranslateBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final View statusBarView;
    public final Toolbar toolbar;
    public final TextView title;
    public final LinearLayout answerFl;
    public final TextView answerTv;
    public final EditText inputText;
    public final TextView tvWordCount;
    public final TextView clearInputText;
    public final TextView targetLanguage;
    public final LinearLayout answerCl;
    public final TextView targetLanguageTv;
    public final TextView translateTargetLanguage;
    public final TextView companyName;
    public final EditText etContent;
    public final EditText inputEdit;
    public final TextView wordCountText;

    public TextTranslateBinding(LinearLayout rootView, View statusBarView, Toolbar toolbar, TextView title,
            LinearLayout answerFl, TextView answerTv, EditText inputText, TextView tvWordCount,
            TextView clearInputText, TextView targetLanguage, LinearLayout answerCl,
            TextView targetLanguageTv, TextView translateTargetLanguage) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.title = title;
        this.answerFl = answerFl;
        this.answerTv = answerTv;
        this.inputText = inputText;
        this.tvWordCount = tvWordCount;
        this.clearInputText = clearInputText;
        this.targetLanguage = targetLanguage;
        this.answerCl = answerCl;
        this.targetLanguageTv = targetLanguageTv;
        this.translateTargetLanguage = translateTargetLanguage;
        // companyName is answerTv's view, etContent and inputEdit are inputText, and wordCountText
        // is tvWordCount. Each pair is one object.
        this.companyName = answerTv;
        this.etContent = inputText;
        this.inputEdit = inputText;
        this.wordCountText = tvWordCount;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's XML layout parameters are not generated for any
     * container until it is added somewhere.
     */
    public static TextTranslateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextTranslateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the root by hand only when asked.
        // Passing true with a null parent fails at parent.addView with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_text_translate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so a layout that lacks a required view fails here as
        // well.
        return bind(root);
    }

    public static TextTranslateBinding bind(View rootView) {
        // id is declared outside the labelled block so that, after a break, it still holds the ID
        // whose lookup failed.
        int id;
        // Each lookup sets id before searching, and a null result breaks to the error path below,
        // skipping the remaining lookups. If several IDs are missing, only the first in this order
        // is reported. For example, with both tv_clear and tv_paste absent, the message names
        // tv_clear.
        missingId: {
            id = R.id.company_layout;
            // answerFl takes the view with ID company_layout. Several fields here take views whose
            // IDs differ from the field name, so go by the ID when changing the layout.
            View answerFl = ViewBindings.findChildViewById(rootView, id);
            if (answerFl == null) {
                break missingId;
            }
            id = R.id.company_name_text;
            View answerTv = ViewBindings.findChildViewById(rootView, id);
            if (answerTv == null) {
                break missingId;
            }
            id = R.id.inputText;
            View inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }
            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }
            id = R.id.target_language_layout;
            // answerCl is the target_language_layout container, typed as a LinearLayout in the
            // constructor.
            View answerCl = ViewBindings.findChildViewById(rootView, id);
            if (answerCl == null) {
                break missingId;
            }
            id = R.id.target_language_text;
            View targetLanguageTv = ViewBindings.findChildViewById(rootView, id);
            if (targetLanguageTv == null) {
                break missingId;
            }
            id = R.id.title_view;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.translate_button;
            // The view with ID translate_button becomes translateTargetLanguage.
            View translateTargetLanguage = ViewBindings.findChildViewById(rootView, id);
            if (translateTargetLanguage == null) {
                break missingId;
            }
            id = R.id.tv_clear;
            View clearInputText = ViewBindings.findChildViewById(rootView, id);
            if (clearInputText == null) {
                break missingId;
            }
            id = R.id.tv_paste;
            // The view with ID tv_paste becomes targetLanguage, and the tv_clear view above
            // becomes clearInputText.
            View targetLanguage = ViewBindings.findChildViewById(rootView, id);
            if (targetLanguage == null) {
                break missingId;
            }
            id = R.id.tv_word_count;
            View tvWordCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWordCount == null) {
                break missingId;
            }
            // The casts run only after every lookup succeeds. A view of another type under one of
            // these IDs throws ClassCastException rather than the missing-ID error. statusBarView
            // is passed uncast, and rootView must itself be a LinearLayout.
            return new TextTranslateBinding((LinearLayout) rootView, statusBarView, (Toolbar) toolbar,
                    (TextView) title, (LinearLayout) answerFl, (TextView) answerTv, (EditText) inputText,
                    (TextView) tvWordCount, (TextView) clearInputText, (TextView) targetLanguage,
                    (LinearLayout) answerCl, (TextView) targetLanguageTv, (TextView) translateTargetLanguage);
        }
        // Reached only through a break. getResourceName turns the failing ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
