/*
 * Asks for a work name in a centered dialog with a live character counter and, after a valid
 * confirm, saves the work through the activity behind the listener. onCreate reads a starting
 * title from the arguments, and bindContent places it in the edit field with the cursor at the
 * end. The counter shows the current length against the fixed 20 and is refreshed by a
 * TextWatcher. Confirm rejects an empty trimmed name and any name that ClipboardUtils.isValidName
 * refuses, showing a tip and leaving the dialog open; otherwise it dismisses the dialog and calls
 * saveWork.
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
import databinding.WorkNameDialogBinding;
import app.listeners.TtsWorkConsumer;
import utils.ClipboardUtils;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;

public final class WorkNameFragment extends BaseBottomFragment implements View.OnClickListener
{
    public String title;

    public WorkNameListener bottomListener;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container)
    {
        View view = inflater.inflate(2131427478, container, false);
        // id of the view checked last, reported when it is missing
        int missingId = 2131231007;
        EditText nameEdit = (EditText) util.Analytics.findChildViewById(2131231007, view);
        if (nameEdit != null)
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
                            // The root is cast to FrameLayout. If only the counter view is absent,
                            // missingId is 2131231713 when the throw runs.
                            return new WorkNameDialogBinding((FrameLayout) view, nameEdit, closeView, confirmView, countView);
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
        // A null or empty title leaves both the field and the counter as the layout sets them.
        if (!TextUtils.isEmpty(title))
        {
            ((WorkNameDialogBinding) binding).etName.setText(title);
            ((WorkNameDialogBinding) binding).etName.setSelection(((WorkNameDialogBinding) binding).etName.getText().length());
            ((WorkNameDialogBinding) binding).tvCount.setText(String.format(getResources().getString(2131755532), ((WorkNameDialogBinding) binding).etName.getText().length(), 20));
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
     * The watcher is registered once here, and both buttons go to onClick.
     */
    @Override
    public final void bindClickListeners()
    {
        ((WorkNameDialogBinding) binding).ivClose.setOnClickListener(this);
        ((WorkNameDialogBinding) binding).tvConfirm.setOnClickListener(this);

        ((WorkNameDialogBinding) binding).etName.addTextChangedListener(new TextWatcher()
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
                // For any length, including 0, the counter is formatted with 20. For example, a
                // 7-character name formats 7 and 20.
                int len = s.length();
                if (len > 0)
                {
                    ((WorkNameDialogBinding) binding).tvCount.setText(String.format(getResources().getString(2131755532), len, 20));
                }
                else
                {
                    ((WorkNameDialogBinding) binding).tvCount.setText(String.format(getResources().getString(2131755532), 0, 20));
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
            // Trimming makes a name of only whitespace count as empty.
            String text = ((WorkNameDialogBinding) binding).etName.getText().toString().trim();
            if (TextUtils.isEmpty(text))
            {
                // The tip asks for a work name, and the return keeps the dialog open.
                showTip("请输入作品名称");
                return;
            }

            boolean staus = ClipboardUtils.isValidName(text);
            if (!staus)
            {
                // The tip says the name may not contain special characters.
                showTip("作品名称不能包含特殊字符");
                return;
            }

            // The dialog is dismissed before the save starts, and only after both checks pass.
            dismiss();

            // Any non-null listener must be a TtsWorkConsumer, or the cast throws
            // ClassCastException. extType, the new name, is set before saveWork, which gets workContent, the
            // trimmed name, "1" and "".
            if (bottomListener != null)
            {
                TtsWorkActivity activity = ((TtsWorkConsumer) bottomListener).activity;
                activity.extType = text;
                activity.workViewModel.saveWork(activity, activity.workContent, text, "1", "");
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
            // getString returns null when the "title" key is absent.
            title = getArguments().getString("title");
        }
    }

    @Override
    public final void initDialog()
    {

    }

    /**
     * Replaces any earlier listener; null makes a valid confirm only close the dialog.
     */
    public void setOnClickBottomListener(WorkNameListener listener)
    {
        bottomListener = listener;
    }

    public interface WorkNameListener
    {
    }
}
