/*
 * Displays a given text together with its character count. onCreate copies the "beforeText"
 * argument into a field, createBinding inflates the layout and checks that the required child
 * views exist, and initData fills the two text views from that field. When the fragment has no
 * arguments, beforeText stays null when initData runs.
 */
package aide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseFragment;
import androidx.viewbinding.ViewBinding;
import databinding.CharCountBinding;
import utils.ClipboardUtils;
import util.Analytics;

public final class CharCountFragment extends BaseFragment {
    public String beforeText;
    public int charCount;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131427504, container, false);
        // missingId is updated before each lookup, so the exception below names the first view
        // that is absent.
        int missingId = 2131231535;
        TextView beforeView = (TextView) Analytics.findChildViewById(2131231535, view);
        if (beforeView != null) {
            missingId = 2131231750;
            TextView countView = (TextView) Analytics.findChildViewById(2131231750, view);
            if (countView != null) {
                missingId = 2131231761;
                // This third view is only checked for presence; the binding does not keep it.
                if (Analytics.findChildViewById(2131231761, view) != null) {
                    return new CharCountBinding((LinearLayout) view, beforeView, countView);
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that id makes the error
        // message readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        ((CharCountBinding) binding).beforeView.setText(beforeText);
        // The count is the length of the normalized string, so it can differ from the length of
        // the raw text shown above it.
        String noBlank = ClipboardUtils.normalize(beforeText);
        charCount = noBlank.length();
        ((CharCountBinding) binding).countView.setText(charCount + "字");
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initViewModels() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            beforeText = args.getString("beforeText");
        }
    }
}
