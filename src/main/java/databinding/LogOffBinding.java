/*
 * Gives typed access to the views of the activity_log_off layout. inflate builds the view tree
 * from the layout resource, attaches it to a parent if asked, and passes the root to bind. bind
 * looks up the one required TextView and wraps it, with the root, in a new instance. If that
 * TextView is absent, bind throws and returns no binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elbeza.write.expert.R;

/**
 * View binding for layout activity_log_off (LogOffActivity).
 */
public final class LogOffBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView layoutLogOff;

    public LogOffBinding(LinearLayout rootView, TextView layoutLogOff) {
        this.rootView = rootView;
        this.layoutLogOff = layoutLogOff;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LogOffBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LogOffBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and addView runs separately. So parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_log_off, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LogOffBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. A failed lookup breaks out of this
        // block, so id names the view that was not found.
        missingId: {
            id = R.id.layout_log_off;
            View layoutLogOff = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogOff == null) {
                break missingId;
            }
            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new LogOffBinding((LinearLayout) rootView, (TextView) layoutLogOff);
        }
        // getResourceName turns the numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
