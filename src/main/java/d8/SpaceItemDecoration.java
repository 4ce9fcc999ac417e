package d8;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a vertical list: every item is inset by leftRight on both sides and followed by a
 * gap of topBottom; the first item also gets that gap above it. widget.SpaceItemDecoration is
 * this class.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int leftRight;
    public final int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftRight;
        outRect.right = leftRight;
        outRect.bottom = topBottom;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topBottom;
        }
    }
}
