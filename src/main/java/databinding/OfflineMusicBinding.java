/*
 * Holds the LinearLayout root of component_music_offline with a search EditText, two LinearLayouts
 * and a RecyclerView. It also holds a loading view found by ID, and second names for the search
 * box and the clear view.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elbeza.write.expert.R;

/**
 * View binding for layout component_music_offline (LocalMusicFragment).
 */
public final class OfflineMusicBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText searchEdit;
    public final LinearLayout clearButton;
    public final LinearLayout headerLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout loadingView;
    public final EditText etSearch;
    public final LinearLayout ivClear;

    public OfflineMusicBinding(LinearLayout rootView, EditText searchEdit, LinearLayout clearButton,
            LinearLayout headerLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.clearButton = clearButton;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        // This view is found by searching the root rather than being passed in. It is null when no
        // descendant has this ID.
        this.loadingView = rootView.findViewById(R.id.loading_view);
        // etSearch is searchEdit and ivClear is clearButton, the same objects under other names.
        this.etSearch = searchEdit;
        this.ivClear = clearButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
