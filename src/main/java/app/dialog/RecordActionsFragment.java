/*
 * Shows a bottom sheet of actions on one work: copy, rename, txt export, Word export, delete and
 * batch create. createBinding inflates the layout and checks that every required row exists.
 * bindListeners gives each row a listener from one of three classes, each with a mode number. The
 * listeners act through moreListener, which the caller sets with setOnMoreClickListener. Every
 * listener dismisses the sheet before doing anything else.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.BaseBindingBottomSheet;
import androidx.viewbinding.ViewBinding;
import databinding.RecordActionsBinding;
import util.Analytics;

public final class RecordActionsFragment extends BaseBindingBottomSheet {
    /**
     * Listeners cast this to MoreActionListener, so that is the type they expect; while it is
     * null, every row only closes the sheet.
     */
    public RecordActionsFragment.OnMoreClickListener moreListener;

    public void setOnMoreClickListener(RecordActionsFragment.OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427468, container, false);
        // id of the view being looked up, reported if it is missing
        int missingId = 2131231169;
        // Lookups run in a fixed order and missingId is updated before each one, so the thrown
        // message names the first view that was not found.
        LinearLayout batchCreateLayout = (LinearLayout) Analytics.findChildViewById(2131231169, view);
        if (batchCreateLayout != null) {
            missingId = 2131231174;
            // This view and the one in the innermost check are required to exist but are not kept
            // in the binding.
            if ((LinearLayout) Analytics.findChildViewById(2131231174, view) != null) {
                missingId = 2131231181;
                LinearLayout copyLayout = (LinearLayout) Analytics.findChildViewById(2131231181, view);
                if (copyLayout != null) {
                    missingId = 2131231185;
                    LinearLayout deleteLayout = (LinearLayout) Analytics.findChildViewById(2131231185, view);
                    if (deleteLayout != null) {
                        missingId = 2131231196;
                        LinearLayout exportTxtLayout = (LinearLayout) Analytics.findChildViewById(2131231196, view);
                        if (exportTxtLayout != null) {
                            missingId = 2131231197;
                            LinearLayout exportWordLayout = (LinearLayout) Analytics.findChildViewById(2131231197, view);
                            if (exportWordLayout != null) {
                                missingId = 2131231222;
                                LinearLayout renameLayout = (LinearLayout) Analytics.findChildViewById(2131231222, view);
                                if (renameLayout != null) {
                                    missingId = 2131231232;
                                    if ((LinearLayout) Analytics.findChildViewById(2131231232, view) != null) {
                                        // The root is cast to FrameLayout, so the layout's top
                                        // element has to be one.
                                        return new RecordActionsBinding((FrameLayout) view, batchCreateLayout,
                                                copyLayout, deleteLayout, exportTxtLayout, exportWordLayout,
                                                renameLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reaching this line means one lookup returned null; getResourceName turns that numeric id
        // into a readable name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each row gets a new listener holding this sheet and a mode. Two rows share each class, so
     * the mode picks the action: for example, CopyExportClickListener with 0 copies and with 1
     * exports Word, and RenameDialogClickListener with 0 renames and with 1 deletes.
     */
    @Override
    public final void bindListeners() {
        ((RecordActionsBinding) binding).copyLayout.setOnClickListener(new CopyExportClickListener(this, 0));
        ((RecordActionsBinding) binding).renameLayout.setOnClickListener(new RenameDialogClickListener(this, 0));
        ((RecordActionsBinding) binding).exportTxtLayout.setOnClickListener(new BatchCreateClickListener(this, 0));
        ((RecordActionsBinding) binding).exportWordLayout.setOnClickListener(new CopyExportClickListener(this, 1));
        ((RecordActionsBinding) binding).deleteLayout.setOnClickListener(new RenameDialogClickListener(this, 1));
        ((RecordActionsBinding) binding).batchCreateLayout.setOnClickListener(new BatchCreateClickListener(this, 1));
    }

    /**
     * Nothing is loaded; the rows are fixed by the layout.
     */
    @Override
    public final void loadData() {
    }

    @Override
    public final void setupViews() {
    }

    /**
     * This interface declares no methods; the shown listeners treat whatever implements it as a
     * MoreActionListener.
     */
    public interface OnMoreClickListener {
    }
}
