/*
 * Handles touches by integer kind on a stored target. Kind 0 starts a row drag on finger down when
 * the draggable module does not wait for a long press. Any other kind lets a scrollable edit text
 * on a TextCompareActivity keep the gesture from its parent.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.module.BaseDraggableModule;
import androidx.recyclerview.widget.RecyclerView;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.view.activity.TextCompareActivity;

import databinding.TextCompareBinding;

/**
 * Touch handler whose action is selected by {@code kind}.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                BaseDraggableModule module = (BaseDraggableModule) target;
                // Without long-press dragging, touching the drag handle starts the drag at once.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !module.isDragOnLongPressEnabled()) {
                    if (module.isDragEnabled()) {
                        module.getItemTouchHelper().startDrag((RecyclerView.ViewHolder) v.getTag(com.chad.library.R.id.BaseQuickAdapter_viewholder_support));
                    }
                    // Only this finger-down case is consumed; every other event returns false.
                    return true;
                }
                return false;
            default:
                TextCompareActivity activity = (TextCompareActivity) target;
                // Only touches on the view with this id are handled; other views pass through
                // unchanged.
                if (v.getId() == R.id.img_post_library) {
                    if (activity.canScroll(((TextCompareBinding) activity.binding).editText)) {
                        // While the edit text can scroll, the parent is told not to intercept, so
                        // the gesture scrolls the text; the request is lifted on ACTION_UP.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false lets the view's own touch handling still run.
                return false;
        }
    }
}
