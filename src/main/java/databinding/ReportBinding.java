/*
 * Holds direct references to the report screen's views so callers can reach them without lookups.
 * The constructor builds an instance once from views that were already found, and each field keeps
 * that view for the instance's lifetime.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elbeza.write.expert.widget.FeedbackGridView;

/**
 * View binding for layout activity_report (ReportActivity).
 */
public final class ReportBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is the layout's top container, and the views in the public fields
     * sit inside it.
     */
    private final LinearLayout rootView;

    public final EditText original;
    public final EditText etPhone;
    public final FeedbackGridView feedbackImages;
    public final RecyclerView rvTag;
    public final TextView tvNumber;
    public final TextView tvReport;
    public final TextView sbmReport;

    /**
     * Each argument is stored as given with no null check, so a missing view only shows up when a
     * caller first uses that field.
     */
    public ReportBinding(LinearLayout rootView, EditText original, EditText etPhone,
            FeedbackGridView feedbackImages, RecyclerView rvTag, TextView tvNumber, TextView tvReport,
            TextView sbmReport) {
        this.rootView = rootView;
        this.original = original;
        this.etPhone = etPhone;
        this.feedbackImages = feedbackImages;
        this.rvTag = rvTag;
        this.tvNumber = tvNumber;
        this.tvReport = tvReport;
        this.sbmReport = sbmReport;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
