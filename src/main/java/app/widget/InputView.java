package app.widget;

import android.content.Context;

/**
 * The keyword field of the CreateDetails form, under the name the submit listener reads it by.
 */
public class InputView extends widget.TextInputView {

    public InputView(Context context) {
        super(context);
    }
}
