/*
 * GridView measuring to the full height of all its rows rather than a bounded, scrolling height.
 */
package com.elbeza.write.expert.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FeedbackGridView extends GridView {
    public FeedbackGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec stores the mode in the top two bits, hence the shift.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
