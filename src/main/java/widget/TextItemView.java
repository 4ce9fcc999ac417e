package widget;

import android.content.Context;

/**
 * The number field of the CreateDetails form, under the name the reset action reads it by.
 */
public class TextItemView extends app.widget.TextInputView {

    public TextItemView(Context context) {
        super(context);
    }
}
