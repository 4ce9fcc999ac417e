/*
 * Binds the interest selection layout. inflate creates the view tree from activity_interest, and
 * bind finds two RecyclerViews and two TextViews by id before constructing the binding. The
 * constructor then fills three alias fields, rvTypeOne, rvTypeTwo and btnNext, from rvTags,
 * rvInterests and tvConfirm, so seven fields cover four child views. A missing id stops bind with
 * a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elbeza.write.expert.R;

/**
 * View binding for layout activity_interest (InterestActivity).
 */
public final class InterestBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView rvTags;
    public final RecyclerView rvInterests;
    public final TextView tvSkip;
    public final TextView tvConfirm;
    public final RecyclerView rvTypeOne;
    public final RecyclerView rvTypeTwo;
    public final TextView btnNext;

    public InterestBinding(LinearLayout rootView, RecyclerView rvTags, RecyclerView rvInterests,
            TextView tvSkip, TextView tvConfirm) {
        this.rootView = rootView;
        this.rvTags = rvTags;
        this.rvInterests = rvInterests;
        this.tvSkip = tvSkip;
        this.tvConfirm = tvConfirm;
        this.rvTypeOne = rvTags;
        this.rvTypeTwo = rvInterests;
        this.btnNext = tvConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, leaving the caller to place the returned root.
     */
    public static InterestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InterestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_interest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InterestBinding bind(View rootView) {
        int id;
        missingId: {
            // The lookups run in the order rv_interests, rv_tags, tv_confirm, tv_skip, which
            // differs from the constructor's argument order; the first absent id is the one
            // reported.
            id = R.id.rv_interests;
            View rvInterests = ViewBindings.findChildViewById(rootView, id);
            if (rvInterests == null) {
                break missingId;
            }
            id = R.id.rv_tags;
            View rvTags = ViewBindings.findChildViewById(rootView, id);
            if (rvTags == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            View tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_skip;
            View tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }
            // Both RecyclerViews and both TextViews are matched to constructor slots by position
            // only. Swapping rvTags and rvInterests here would still compile and would bind each
            // list to the other's field.
            return new InterestBinding((LinearLayout) rootView, (RecyclerView) rvTags,
                    (RecyclerView) rvInterests, (TextView) tvSkip, (TextView) tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
