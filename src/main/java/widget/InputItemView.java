package widget;

import android.content.Context;

/**
 * The keyword field of the CreateDetails form, under the name the reset action reads it by.
 */
public class InputItemView extends app.widget.InputView {

    public InputItemView(Context context) {
        super(context);
    }
}
