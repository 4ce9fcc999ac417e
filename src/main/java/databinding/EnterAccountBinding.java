/*
 * Binds the account list layout. inflate builds the view tree from activity_enter_account and
 * passes it to bind, which looks up the RecyclerView and the SmartRefreshLayout by id and wraps
 * them with the LinearLayout root. bind fails fast with a NullPointerException naming the first id
 * it cannot find, so a layout edit that drops or renames either view shows up at inflate time
 * rather than at first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elbeza.write.expert.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for layout activity_enter_account (EnterAccountActivity).
 */
public final class EnterAccountBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public EnterAccountBinding(LinearLayout rootView, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must attach the returned root
     * itself.
     */
    public static EnterAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EnterAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches afterwards with addView, so during inflation the
        // parent only supplies layout params; when attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_enter_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EnterAccountBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            View recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            View refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            return new EnterAccountBinding((LinearLayout) rootView, (RecyclerView) recyclerView,
                    (SmartRefreshLayout) refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
