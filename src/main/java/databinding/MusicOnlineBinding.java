/*
 * Holds the LinearLayout root of fragment_music_online and one RecyclerView, which can be reached
 * under two field names.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout fragment_music_online (MusicOnlineFragment).
 */
public final class MusicOnlineBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final RecyclerView recyclerView;
    public final RecyclerView musicRv;

    public MusicOnlineBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        // musicRv and recyclerView refer to the same RecyclerView, so an adapter set through
        // either is seen by both.
        this.musicRv = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
