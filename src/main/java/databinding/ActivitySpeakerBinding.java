/*
 * Keeps typed references to a LinearLayout root, a search EditText, two RecyclerViews and a
 * SmartRefreshLayout, all supplied by the caller through the constructor with no lookup or null
 * check.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for layout activity_speaker (SpeakerActivity).
 */
public final class ActivitySpeakerBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText etSearch;
    public final RecyclerView rvTab;
    public final RecyclerView rvSpeaker;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Has no constructor parameter of its own: the constructor sets it to etSearch, so both fields
     * name the same EditText.
     */
    public final EditText editText;

    public ActivitySpeakerBinding(LinearLayout rootView, EditText etSearch, RecyclerView rvTab,
            RecyclerView rvSpeaker, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.rvTab = rvTab;
        this.rvSpeaker = rvSpeaker;
        this.refreshLayout = refreshLayout;
        this.editText = etSearch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
