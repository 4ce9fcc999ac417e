package widget;

import android.content.Context;

/**
 * The keyword field of the CreateDetails form, as the page builds it.
 */
public class KeywordView extends InputItemView {

    public KeywordView(Context context) {
        super(context);
    }
}
