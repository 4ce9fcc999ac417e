/*
 * Asks for an article title in a centered dialog with a live character counter, and hands a
 * trimmed, validated title to an optional TitleListener. newInstance puts the starting title in
 * the arguments, onCreate copies it into the title field, and bindContent writes it into the edit
 * field with the cursor at the end. The counter is built from one format string using the current
 * length and the fixed 12, and a TextWatcher refreshes it on every edit. Confirm rejects an empty
 * title and any title that ClipboardUtils.isValidName refuses, showing a tip and keeping the
 * dialog open in both cases.
 */
package app.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseBottomFragment;
import databinding.TitleInputDialogBinding;
import utils.ClipboardUtils;

public final class TitleInputFragment extends BaseBottomFragment implements View.OnClickListener
{
    public String title;

    /**
     * The title is stored in the fragment's arguments, where onCreate reads it back. A null title
     * is stored as null, and bindContent then leaves the field untouched.
     */
    public static TitleInputFragment newInstance(String title)
    {

        TitleInputFragment fragment = new TitleInputFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public TitleListener bottomListener;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(2131427477, container, false);
        // id of the view checked last, reported when it is missing
        int missingId = 2131231007;
        EditText titleEdit = (EditText) util.Analytics.findChildViewById(2131231007, view);
        if (titleEdit != null)
        {
            missingId = 2131231089;
            ImageView closeView = (ImageView) util.Analytics.findChildViewById(2131231089, view);
            if (closeView != null)
            {
                missingId = 2131231667;
                // This child is only checked for presence; the binding does not keep it.
                if ((TextView) util.Analytics.findChildViewById(2131231667, view) != null)
                {
                    missingId = 2131231697;
                    TextView confirmView = (TextView) util.Analytics.findChildViewById(2131231697, view);
                    if (confirmView != null)
                    {
                        missingId = 2131231713;
                        TextView countView = (TextView) util.Analytics.findChildViewById(2131231713, view);
                        if (countView != null)
                        {
                            // The root is cast to FrameLayout. For example, if only tvCount is
                            // absent, missingId reaches 2131231713 and the throw below names it.
                            return new TitleInputDialogBinding((FrameLayout) view, titleEdit, closeView, confirmView, countView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindContent()
    {
        // This is skipped for a null or empty title, so the counter keeps its layout text until
        // the first edit.
        if (!TextUtils.isEmpty(title))
        {
            ((TitleInputDialogBinding) binding).etTitle.setText(title);
            ((TitleInputDialogBinding) binding).etTitle.setSelection(((TitleInputDialogBinding) binding).etTitle.getText().length());
            ((TitleInputDialogBinding) binding).tvCount.setText(String.format(getResources().getString(2131755532), ((TitleInputDialogBinding) binding).etTitle.getText().length(), 12));
        }
    }

    @Override
    public final void setupWindow()
    {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    /**
     * Both buttons share onClick, and the text watcher is registered once, here.
     */
    @Override
    public final void bindClickListeners()
    {
        ((TitleInputDialogBinding) binding).ivClose.setOnClickListener(this);
        ((TitleInputDialogBinding) binding).tvConfirm.setOnClickListener(this);

        ((TitleInputDialogBinding) binding).etTitle.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // For any length, including 0, the counter shows that length against the fixed 12.
                // For example, typing "hello" formats 5 and 12.
                int len = s.length();
                if (len > 0)
                {
                    ((TitleInputDialogBinding) binding).tvCount.setText(String.format(getResources().getString(2131755532), len, 12));
                }
                else
                {
                    ((TitleInputDialogBinding) binding).tvCount.setText(String.format(getResources().getString(2131755532), 0, 12));
                }
            }
        });
    }

    @Override
    public final void onClick(View v)
    {
        int id = v.getId();

        if (id == 2131231089)
        {
            dismiss();
        }
        else if (id == 2131231697)
        {
            // The text is trimmed first, so a title made only of spaces counts as empty.
            String text = ((TitleInputDialogBinding) binding).etTitle.getText().toString().trim();
            if (TextUtils.isEmpty(text))
            {
                // The tip asks the user to enter an article title, and the early return keeps the
                // dialog open.
                showTip("请输入文章标题");
                return;
            }

            boolean staus = ClipboardUtils.isValidName(text);
            if (!staus)
            {
                // The tip says the title may not contain special characters; the dialog stays open
                // for correction.
                showTip("文章标题不能包含特殊字符");
                return;
            }

            // dismiss() runs only after both checks pass. The listener then receives the
            // trimmed text, not the raw field.
            dismiss();

            if (bottomListener != null)
            {
                bottomListener.onTitleSubmitted(text);
            }
        }
    }

    // reads the title passed in the arguments
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        if (getArguments() != null)
        {
            // getString returns null when the key is absent, which leaves title null.
            title = getArguments().getString("title");
        }
    }

    @Override
    public final void initDialog()
    {

    }

    /**
     * Replaces any earlier listener; with none set, a valid confirm just closes the dialog.
     */
    public void setOnClickBottomListener(TitleListener listener)
    {
        bottomListener = listener;
    }

    public interface TitleListener
    {
        void onTitleSubmitted(String title);
    }
}
