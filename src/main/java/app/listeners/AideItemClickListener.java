/*
 * Handles a tap on an aide list item. It reads the tapped AideResponse from the adapter, reaches
 * the AideGroupListFragment through the owner adapter's click listener, shows a loading indicator
 * and asks the fragment's view model to load that item's info. The fragment, the item's smartid
 * and the fragment's sourceType all go to loadAideInfo together.
 */
package app.listeners;

import android.view.View;

import aide.AideGroupListFragment;
import app.dialog.PolicyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elbeza.write.expert.mvvm.model.AideResponse;
import com.elbeza.write.expert.mvvm.view.adapter.AideTwoAdapter;

public final class AideItemClickListener implements PolicyDialog.PolicyListener, OnItemClickListener {
    public final int position;
    public final Object owner;

    public AideItemClickListener(int position, Object owner) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // owner must be an AideTwoAdapter whose listener is a ViewEventDispatcher targeting an
        // AideGroupListFragment. Otherwise a cast throws.
        AideTwoAdapter adapter2 = (AideTwoAdapter) owner;
        // The item is looked up with the position passed to the click, so it matches the row that
        // was tapped.
        AideResponse item = (AideResponse) adapter.getData().get(position);
        // If the adapter has no listener set, the tap does nothing: no loading indicator is shown
        // and no request is made.
        if (adapter2.onTwoClickListener != null) {
            AideGroupListFragment fragment = (AideGroupListFragment) ((ViewEventDispatcher) adapter2.onTwoClickListener).target;
            String id = item.getSmartid();
            fragment.showLoading(fragment.getResources().getString(2131755246));
            fragment.viewModel.loadAideInfo(fragment, id, fragment.sourceType);
        }
    }
}
