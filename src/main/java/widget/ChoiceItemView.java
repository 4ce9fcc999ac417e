package widget;

import android.content.Context;

/**
 * The choice field of the CreateDetails form, under the name the reset action reads it by.
 */
public class ChoiceItemView extends app.widget.ChoiceView {

    public ChoiceItemView(Context context) {
        super(context);
    }
}
