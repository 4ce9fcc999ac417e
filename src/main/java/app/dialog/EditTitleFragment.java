/*
 * Shows a centered dialog for editing an article title, prefilled from the "title" argument and
 * showing a live character counter. onCreate stores the argument, initData fills the input and the
 * counter, and initListener wires close, confirm and a TextWatcher that redraws the counter. On
 * confirm, the trimmed text goes to EditTitleListener only when it is non-empty, passes
 * ClipboardUtils.isValidText and differs from the original title.
 */
package app.dialog;

import android.annotation.SuppressLint;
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

import com.elbeza.write.expert.R;

import utils.ClipboardUtils;
import app.base.BaseBottomFragment;
import androidx.viewbinding.ViewBinding;
import databinding.EditTitleBinding;
import util.Analytics;

@SuppressLint("NonConstantResourceId")
public final class EditTitleFragment extends BaseBottomFragment implements View.OnClickListener {

    public EditTitleListener listener;
    /**
     * Used only as the second number in the counter text.
     */
    private static final int maxCount = 12;
    /**
     * The original title from the arguments. The confirm handler compares the edited text against
     * it to detect an unchanged title.
     */
    public String title;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.fragment_edit_title, viewGroup, false);
        // id tracks the child being checked, so the exception names the first missing view.
        // tip_view must exist but is not kept in the binding.
        int id = R.id.title_input;
        EditText titleInput = (EditText) Analytics.findChildViewById(R.id.title_input, view);
        if (titleInput != null) {
            id = R.id.close_view;
            ImageView closeView = (ImageView) Analytics.findChildViewById(R.id.close_view, view);
            if (closeView != null) {
                id = R.id.tip_view;
                if (Analytics.findChildViewById(R.id.tip_view, view) != null) {
                    id = R.id.confirm_view;
                    TextView confirmView = (TextView) Analytics.findChildViewById(R.id.confirm_view, view);
                    if (confirmView != null) {
                        id = R.id.count_view;
                        TextView countText = (TextView) Analytics.findChildViewById(R.id.count_view, view);
                        if (countText != null) {
                            return new EditTitleBinding((FrameLayout) view, titleInput, closeView, confirmView, countText);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Does anything only when a title argument was supplied. The cursor is placed after the last
     * character. For a five-character title, the counter is formatted from title_length_tip with 5
     * and 12.
     */
    @Override
    public final void initData() {
        if (!TextUtils.isEmpty(title)) {
            ((EditTitleBinding) binding).titleInput.setText(title);
            ((EditTitleBinding) binding).titleInput.setSelection(((EditTitleBinding) binding).titleInput.getText().length());
            ((EditTitleBinding) binding).countText.setText(String.format(requireContext().getString(R.string.title_length_tip),
                ((EditTitleBinding) binding).titleInput.getText().length(), maxCount));
        }
    }

    @Override
    public final void initWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    /**
     * Along with the click listeners, adds a watcher so the counter follows every edit, including
     * deletions.
     */
    @Override
    public final void initListener() {
        ((EditTitleBinding) binding).closeView.setOnClickListener(this);
        ((EditTitleBinding) binding).confirmView.setOnClickListener(this);
        ((EditTitleBinding) binding).titleInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recounts after each change. When the field is emptied, the counter shows 0 against
            // the maximum.
            @Override
            public void afterTextChanged(Editable s) {
                int currentCount = s.length();
                if (currentCount > 0) {
                    ((EditTitleBinding) binding).countText.setText(String.format(requireContext().getString(R.string.title_length_tip),
                            currentCount, maxCount));
                } else {
                    ((EditTitleBinding) binding).countText.setText(String.format(requireContext().getString(R.string.title_length_tip),
                            0, maxCount));
                }
            }

        });
    }

    @Override
    public final void initDialog() {

    }

    /**
     * title stays null when there are no arguments or no "title" key. In that case initData leaves
     * the input and the counter at their layout defaults.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_view: {
                dismiss();
                break;
            }
            case R.id.confirm_view: {
                // This local shadows the field, and this.title still holds the original. The text
                // is trimmed first, so an input of " Draft " against an original "Draft" counts as
                // unchanged.
                String title = ((EditTitleBinding) binding).titleInput.getText().toString().trim();
                // The checks run in order: empty, disallowed characters, unchanged. Each failure
                // shows a toast and returns with the dialog still open.
                if (TextUtils.isEmpty(title)) {
                    showToast("请输入文章标题");
                    return;
                }
                if (!ClipboardUtils.isValidText(title)) {
                    showToast("文章标题不能包含特殊字符");
                    return;
                }
                if (title.equals(this.title)) {
                    showToast("您未修改文章标题");
                    return;
                }
                // Dismisses before handing the new title to the listener. Without a listener, the
                // edit is simply discarded.
                dismiss();
                if (listener != null) {
                    listener.onTitleSubmitted(title);
                }
                break;
            }
        }
    }

    public void setOnClickBottomListener(EditTitleListener l) {
        this.listener = l;
    }

    public interface EditTitleListener {

        void onTitleSubmitted(String title);
    }
}
