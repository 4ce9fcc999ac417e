/*
 * Keeps the check screen's views in final fields, which the constructor sets once from ten views
 * that were already found. Four more fields are filled inside the constructor as second names for
 * those same views, not new ones. A change made through either name shows on the same widget.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_sensitive_check (SensitiveCheckActivity).
 */
public final class SensitiveCheckBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Despite their prefix, tvTag and tvCheck are ConstraintLayout containers, not TextViews, so
     * only layout and View methods apply to them.
     */
    public final ConstraintLayout tvTag;
    public final ConstraintLayout tvCheck;
    public final EditText etOriginal;
    public final ImageView ivTag;
    public final ImageView ivCheck;
    public final TextView tvGeneral;
    public final TextView tvPaste;
    public final TextView tvEmpty;
    public final TextView tvHint;
    public final EditText inputEdit;
    public final ImageView customLibraryView;
    public final ImageView checkView;
    public final ImageView systemLibraryView;

    public SensitiveCheckBinding(LinearLayout rootView, ConstraintLayout tvTag, ConstraintLayout tvCheck,
            EditText etOriginal, ImageView ivTag, ImageView ivCheck, TextView tvGeneral, TextView tvPaste,
            TextView tvEmpty, TextView tvHint) {
        this.rootView = rootView;
        this.tvTag = tvTag;
        this.tvCheck = tvCheck;
        this.etOriginal = etOriginal;
        this.ivTag = ivTag;
        this.ivCheck = ivCheck;
        this.tvGeneral = tvGeneral;
        this.tvPaste = tvPaste;
        this.tvEmpty = tvEmpty;
        this.tvHint = tvHint;
        // inputEdit is the same EditText object as etOriginal, so setting text or listeners on one
        // affects the other.
        this.inputEdit = etOriginal;
        // customLibraryView shares the ivTag image view, and checkView below shares ivCheck.
        this.customLibraryView = ivTag;
        this.checkView = ivCheck;
        this.systemLibraryView = ivCheck;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
