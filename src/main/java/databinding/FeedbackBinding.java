/*
 * Holds the feedback screen's views: two text inputs, a FeedbackGridView for images, three rating
 * tabs and a submit text. The constructor only stores the references it is given. Callers must
 * pass them in the declared order, because the two EditText arguments, or any of the four TextView
 * arguments, can be swapped without a compile error.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.elbeza.write.expert.widget.FeedbackGridView;

/**
 * View binding for layout activity_feedback (FeedbackActivity).
 */
public final class FeedbackBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText editPhone;
    public final EditText editName;
    public final FeedbackGridView gridImages;
    public final TextView tabBad;
    public final TextView tabNormal;
    public final TextView tabGood;
    public final TextView textSubmit;

    public FeedbackBinding(LinearLayout rootView, EditText editPhone, EditText editName,
            FeedbackGridView gridImages, TextView tabBad, TextView tabNormal, TextView tabGood,
            TextView textSubmit) {
        this.rootView = rootView;
        this.editPhone = editPhone;
        this.editName = editName;
        this.gridImages = gridImages;
        this.tabBad = tabBad;
        this.tabNormal = tabNormal;
        this.tabGood = tabGood;
        this.textSubmit = textSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
