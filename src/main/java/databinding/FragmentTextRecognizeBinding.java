/*
 * Holds the text recognition layout's views: a constraint Group, the select row, and texts for
 * reselecting, file name, file date and recognizing. contentView is the same LinearLayout as
 * layoutSelect, so both names reach one view.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout fragment_text_recognize (TextRecognizeFragment).
 */
public final class FragmentTextRecognizeBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so setting
     * groupFile's visibility affects all of those views at once.
     */
    public final Group groupFile;
    public final LinearLayout layoutSelect;
    public final TextView tvReselect;
    public final TextView tvFileName;
    public final TextView tvFileDate;
    public final TextView tvRecognize;
    public final LinearLayout contentView;

    public FragmentTextRecognizeBinding(ConstraintLayout rootView, Group groupFile, LinearLayout layoutSelect,
            TextView tvReselect, TextView tvFileName, TextView tvFileDate, TextView tvRecognize) {
        this.rootView = rootView;
        this.groupFile = groupFile;
        this.layoutSelect = layoutSelect;
        this.tvReselect = tvReselect;
        this.tvFileName = tvFileName;
        this.tvFileDate = tvFileDate;
        this.tvRecognize = tvRecognize;
        this.contentView = layoutSelect;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
