/*
 * Holds the FrameLayout root of dialog_more_actions2 and six LinearLayout children. Each child is
 * stored once and reached through its public final field, while getRoot returns the container.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_more_actions2 (RecordActionsFragment).
 */
public final class RecordActionsBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final LinearLayout batchCreateLayout;
    public final LinearLayout copyLayout;
    public final LinearLayout deleteLayout;
    public final LinearLayout exportTxtLayout;
    public final LinearLayout exportWordLayout;
    public final LinearLayout renameLayout;

    /**
     * Each parameter is stored unchanged, with no lookup, alias or null check. The fields are
     * exactly the views the caller supplied.
     */
    public RecordActionsBinding(FrameLayout rootView, LinearLayout batchCreateLayout, LinearLayout copyLayout,
            LinearLayout deleteLayout, LinearLayout exportTxtLayout, LinearLayout exportWordLayout,
            LinearLayout renameLayout) {
        this.rootView = rootView;
        this.batchCreateLayout = batchCreateLayout;
        this.copyLayout = copyLayout;
        this.deleteLayout = deleteLayout;
        this.exportTxtLayout = exportTxtLayout;
        this.exportWordLayout = exportWordLayout;
        this.renameLayout = renameLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
