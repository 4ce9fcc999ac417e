package widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.view.activity.CreateDetailsActivity;

import databinding.CreateDetailsBinding;

/**
 * A text field of the CreateDetails form: a title with a required mark, an input and a count of
 * the typed characters against maxWords. The page builds one per field of the template, sets the
 * public fields and then hands itself in through the setOnClick...Listener of the subclass; every
 * change of the text checks the whole form again and turns the page's submit button on or off.
 */
public abstract class FormItemView extends LinearLayout {

    public TextView titleView;
    public TextView requiredMark;
    public EditText inputView;
    /** The same view as inputView. */
    public EditText editText;
    public TextView countView;

    public boolean required;
    public int maxWords;
    /** The preset answer, shown once the page is set. */
    public String value;
    /** The text typed so far. */
    public String text = "";

    /** The page the form belongs to. */
    public Object host;

    public FormItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        requiredMark = new TextView(context);
        requiredMark.setText("*");
        header.addView(titleView);
        header.addView(requiredMark);
        addView(header);
        inputView = new EditText(context);
        editText = inputView;
        addView(inputView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        countView = new TextView(context);
        addView(countView);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                text = s.toString();
                if (maxWords > 0) {
                    countView.setText(text.length() + "/" + maxWords);
                }
                checkForm(host);
            }
        });
    }

    /** Keeps the page, limits the input to maxWords and shows the preset answer. */
    protected void attach(Object page) {
        host = page;
        if (maxWords > 0) {
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWords)});
        }
        if (!TextUtils.isEmpty(value)) {
            inputView.setText(value);
            inputView.setSelection(inputView.getText().length());
        }
    }

    /** The text typed, trimmed. */
    public String getInputEle() {
        return inputView.getText().toString().trim();
    }

    /**
     * Turns the page's submit button on when every choice has a value and every required text
     * field is filled.
     */
    public static void checkForm(Object page) {
        if (!(page instanceof CreateDetailsActivity)) {
            return;
        }
        CreateDetailsActivity activity = (CreateDetailsActivity) page;
        ViewGroup container = ((CreateDetailsBinding) activity.binding).container;
        boolean valid = true;
        for (int i = 0; i < container.getChildCount() && valid; i++) {
            View child = container.getChildAt(i);
            if (child instanceof SelectInputView) {
                valid = !TextUtils.isEmpty(((SelectInputView) child).getSelectedEle());
            } else if (child instanceof FormItemView) {
                FormItemView item = (FormItemView) child;
                valid = !item.required || !TextUtils.isEmpty(item.getInputEle());
            }
        }
        TextView submitButton = ((CreateDetailsBinding) activity.binding).submitButton;
        submitButton.setBackgroundResource(valid ? R.drawable.red_ff537c_button_bg : R.drawable.gray_e5_button_bg);
        submitButton.setEnabled(valid);
    }
}
