package app.widget;

import android.content.Context;

/**
 * The number field of the CreateDetails form, under the name the submit listener reads it by.
 */
public class TextInputView extends widget.NumberInputView {

    public TextInputView(Context context) {
        super(context);
    }
}
