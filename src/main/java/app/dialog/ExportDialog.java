/*
 * Bottom sheet with three option rows that forward taps to an ExportListener. createBinding checks
 * that each row exists and builds the binding. bindListeners maps the rows one-to-one onto the
 * listener's three callbacks, while the setupViews and loadData hooks do nothing here.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.BaseBindingBottomSheet;
import databinding.ExportDialogBinding;

public final class ExportDialog extends BaseBindingBottomSheet {

    /**
     * Null until setOnExportClickListener is called.
     */
    public ExportListener exportListener;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427464, container, false);
        // id follows the lookups, so the exception names the first row that is missing from the
        // layout.
        int id = 2131231181;
        LinearLayout firstOption = (LinearLayout) util.Analytics.findChildViewById(2131231181, view);
        if (firstOption != null) {
            id = 2131231196;
            LinearLayout secondOption = (LinearLayout) util.Analytics.findChildViewById(2131231196, view);
            if (secondOption != null) {
                id = 2131231197;
                LinearLayout thirdOption = (LinearLayout) util.Analytics.findChildViewById(2131231197, view);
                if (thirdOption != null) {
                    return new ExportDialogBinding((FrameLayout) view, firstOption, secondOption, thirdOption);
                }
            }
        }
        // 缺少必需的子视图时抛出异常
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void setupViews() {
    }

    @Override
    public final void bindListeners() {
        ((ExportDialogBinding) binding).firstOption.setOnClickListener(v -> {
            // No option dismisses the sheet, so closing it after a choice is left to the listener
            // or the caller. With no listener set, taps do nothing.
            if (exportListener != null) {
                exportListener.onPrimaryClick();
            }
        });
        ((ExportDialogBinding) binding).secondOption.setOnClickListener(v -> {
            if (exportListener != null) {
                exportListener.onSecondaryClick();
            }
        });
        ((ExportDialogBinding) binding).thirdOption.setOnClickListener(v -> {
            if (exportListener != null) {
                exportListener.onTertiaryClick();
            }
        });
    }

    @Override
    public final void loadData() {
    }

    public void setOnExportClickListener(ExportListener listener) {
        this.exportListener = listener;
    }

    /**
     * firstOption calls onPrimaryClick, secondOption calls onSecondaryClick and thirdOption calls
     * onTertiaryClick.
     */
    public interface ExportListener {
        void onPrimaryClick();

        void onSecondaryClick();

        void onTertiaryClick();
    }
}
