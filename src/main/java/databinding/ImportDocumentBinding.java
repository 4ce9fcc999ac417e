/*
 * Holds the document import screen's search field, pick row, tab layout and pager under a
 * ConstraintLayout root. editText is assigned the same object as editSearch, so both fields reach
 * one EditText. No other field is derived, and no views are looked up here.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.CommonTabLayout;

/**
 * View binding for layout activity_import_document (ImportDocumentActivity).
 */
public final class ImportDocumentBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final EditText editSearch;
    public final LinearLayout layoutPick;
    public final CommonTabLayout tabLayout;
    public final ViewPager viewPager;
    public final EditText editText;

    public ImportDocumentBinding(ConstraintLayout rootView, EditText editSearch, LinearLayout layoutPick,
            CommonTabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.layoutPick = layoutPick;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.editText = editSearch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
