/*
 * Holds the LinearLayout root of activity_record_result and seven child views passed to the
 * constructor. It also stores five second names that point to some of those same TextViews, so no
 * field refers to a view outside that set.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_record_result (RecordResultActivity).
 */
public final class RecordResultBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvHeader;
    public final TextView more;
    public final TextView rename;
    public final TextView tvInfo;
    public final TextView tvName;
    public final TextView tvHint;
    /**
     * moreAnchor is typed as plain View, unlike the TextView fields around it.
     */
    public final View moreAnchor;
    public final TextView titleView;
    public final TextView tvTitle;
    public final TextView tvTime;
    public final TextView tvCount;
    public final TextView tvContent;

    public RecordResultBinding(LinearLayout rootView, TextView tvHeader, TextView more, TextView rename,
            TextView tvInfo, TextView tvName, TextView tvHint, View moreAnchor) {
        this.rootView = rootView;
        this.tvHeader = tvHeader;
        this.more = more;
        this.rename = rename;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvHint = tvHint;
        this.moreAnchor = moreAnchor;
        // titleView and tvTitle both refer to tvName, tvTime to tvInfo, tvCount to tvHint, and
        // tvContent to tvHeader. No new views are created, so a write through any of these names
        // lands on one of the TextViews passed in.
        this.titleView = tvName;
        this.tvTitle = tvName;
        this.tvTime = tvInfo;
        this.tvCount = tvHint;
        this.tvContent = tvHeader;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
