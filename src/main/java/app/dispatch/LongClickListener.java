/*
 * Handles long presses by integer kind on a stored target. Kind 0 starts a row drag through the
 * draggable module; any other kind shows the device identifier from preferences on a
 * VersionActivity.
 */
package app.dispatch;

import android.view.View;

import com.chad.library.adapter.base.module.BaseDraggableModule;
import androidx.recyclerview.widget.RecyclerView;
import com.elbeza.write.expert.mvvm.view.activity.VersionActivity;

import utils.PrefsUtil;
import toast.ToastUtil;

/**
 * Long-click handler whose action is selected by {@code kind}.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public LongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 0:
                BaseDraggableModule module = (BaseDraggableModule) target;
                // The drag handle's long press starts a drag of the row it belongs to.
                if (module.isDragEnabled()) {
                    // The view holder is read from the view's tag under the library's view-holder
                    // id, which must have been set when the row was bound.
                    module.getItemTouchHelper().startDrag((RecyclerView.ViewHolder) v.getTag(com.chad.library.R.id.BaseQuickAdapter_viewholder_support));
                }
                // The press is consumed even when dragging is disabled.
                return true;
            default:
                VersionActivity activity = (VersionActivity) target;
                int code = activity.defaultCode;
                String id = PrefsUtil.getDeviceId(activity.context);
                ToastUtil.show(activity, activity.getResources().getString(2131755120) + id);
                // Returning false leaves the long press unconsumed, so normal long-click handling
                // continues after the toast.
                return false;
        }
    }
}
