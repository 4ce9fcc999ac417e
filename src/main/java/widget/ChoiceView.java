package widget;

import android.content.Context;

/**
 * The choice field of the CreateDetails form, as the page builds it.
 */
public class ChoiceView extends ChoiceItemView {

    public ChoiceView(Context context) {
        super(context);
    }
}
