/*
 * Binds the level fragment layout: a SmartRefreshLayout and a RecyclerView under a LinearLayout
 * root. inflate builds the tree from fragment_level and hands it to bind. bind finds both children
 * by id, checking recyclerView first, and either constructs the binding or throws.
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
 * View binding for layout fragment_level (LevelFragment).
 */
public final class LevelBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public LevelBinding(LinearLayout rootView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Defaults to not attaching: the parent only shapes the layout params, and the returned root
     * has no parent yet.
     */
    public static LevelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static LevelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block gives a single error exit. Each lookup first writes its id, and a null
     * result breaks out to code that formats that id into the exception message. For example, a
     * layout without refreshLayout reports that name after recyclerView was found.
     */
    public static LevelBinding bind(View rootView) {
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
            return new LevelBinding((LinearLayout) rootView, (SmartRefreshLayout) refreshLayout,
                    (RecyclerView) recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
