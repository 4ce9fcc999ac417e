package widget;

import android.content.Context;
import android.text.InputType;

/** A number field of the CreateDetails form (template type "3"): digits only. */
public class NumberInputView extends FormItemView {

    public NumberInputView(Context context) {
        super(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setOnClickNumberListener(Object page) {
        attach(page);
    }
}
