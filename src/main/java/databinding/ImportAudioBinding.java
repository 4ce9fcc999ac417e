/*
 * Holds the audio import screen's search box, pick row, CommonTabLayout, hint text and ViewPager
 * under a ConstraintLayout root. The constructor stores the passed views and sets etSearch to the
 * same EditText as editSearch, so text or listeners applied through either field act on one
 * widget.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.CommonTabLayout;

/**
 * View binding for layout activity_import_audio (ImportAudioActivity).
 */
public final class ImportAudioBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final EditText editSearch;
    public final LinearLayout layoutPick;
    public final CommonTabLayout tabLayout;
    public final TextView textHint;
    public final ViewPager viewPager;
    public final EditText etSearch;

    public ImportAudioBinding(ConstraintLayout rootView, EditText editSearch, LinearLayout layoutPick,
            CommonTabLayout tabLayout, TextView textHint, ViewPager viewPager) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.layoutPick = layoutPick;
        this.tabLayout = tabLayout;
        this.textHint = textHint;
        this.viewPager = viewPager;
        this.etSearch = editSearch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
