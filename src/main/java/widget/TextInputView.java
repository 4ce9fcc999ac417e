package widget;

import android.content.Context;

/** A keyword field of the CreateDetails form (template type "2"). */
public class TextInputView extends FormItemView {

    public TextInputView(Context context) {
        super(context);
    }

    public void setOnClickKeywordListener(Object page) {
        attach(page);
    }
}
