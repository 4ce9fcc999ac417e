/*
 * Carries the three option rows of the export dialog layout alongside its FrameLayout root so that
 * dialog code can attach handlers to each row. The caller must find the views and pass them to the
 * constructor in first, second, third order.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_export (ExportDialog).
 */
public final class ExportDialogBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final LinearLayout firstOption;
    public final LinearLayout secondOption;
    public final LinearLayout thirdOption;

    public ExportDialogBinding(FrameLayout rootView, LinearLayout firstOption, LinearLayout secondOption,
            LinearLayout thirdOption) {
        this.rootView = rootView;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
