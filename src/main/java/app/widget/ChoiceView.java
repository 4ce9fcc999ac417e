package app.widget;

import android.content.Context;

/**
 * The choice field of the CreateDetails form, under the name the submit listener reads it by.
 */
public class ChoiceView extends widget.SelectInputView {

    public ChoiceView(Context context) {
        super(context);
    }
}
