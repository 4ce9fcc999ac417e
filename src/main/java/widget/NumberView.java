package widget;

import android.content.Context;

/**
 * The number field of the CreateDetails form, as the page builds it.
 */
public class NumberView extends TextItemView {

    public NumberView(Context context) {
        super(context);
    }
}
