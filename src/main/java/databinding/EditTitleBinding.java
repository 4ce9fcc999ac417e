/*
 * Holds direct references to the title-editing layout's views so callers reach the text input,
 * close icon, confirm text and counter text without repeated lookups. The constructor takes views
 * the caller has already found, and getRoot hands back the FrameLayout that contains them.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout fragment_edit_title (EditTitleFragment).
 */
public final class EditTitleBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final EditText titleInput;
    public final ImageView closeView;
    public final TextView confirmView;
    public final TextView countText;

    public EditTitleBinding(FrameLayout rootView, EditText titleInput, ImageView closeView,
            TextView confirmView, TextView countText) {
        this.rootView = rootView;
        this.titleInput = titleInput;
        this.closeView = closeView;
        this.confirmView = confirmView;
        this.countText = countText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
