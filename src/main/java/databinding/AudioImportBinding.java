/*
 * Binds the fragment_audio_import layout: a FrameLayout root with a RecyclerView and a
 * LinearLayout used as a loading view. inflate creates the layout and always ends in bind. bind
 * requires loading_view and recyclerView by id, throws a NullPointerException naming the first one
 * absent, and otherwise casts and stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elbeza.write.expert.R;

/**
 * View binding for layout fragment_audio_import (AudioImportFragment).
 */
public final class AudioImportBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final RecyclerView recyclerView;
    public final LinearLayout loadingView;
    /**
     * Not a separate view: the constructor sets it to loadingView, so loading and loadingView name
     * the same LinearLayout.
     */
    public final LinearLayout loading;

    public AudioImportBinding(FrameLayout rootView, RecyclerView recyclerView, LinearLayout loadingView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.loading = loadingView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes attachToParent as false, so parent only supplies layout params and the root is left
     * unattached for the caller.
     */
    public static AudioImportBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The inflater never attaches the root itself. When attachToParent is true, it is added by
     * hand, which needs a non-null parent.
     */
    public static AudioImportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_audio_import, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up loading_view before recyclerView. If both are missing, id is R.id.loading_view at
     * the break, so that is the name reported.
     */
    public static AudioImportBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            View recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // A loading_view that is not a LinearLayout, or a root that is not a FrameLayout,
            // throws ClassCastException here.
            return new AudioImportBinding((FrameLayout) rootView, (RecyclerView) recyclerView,
                    (LinearLayout) loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
