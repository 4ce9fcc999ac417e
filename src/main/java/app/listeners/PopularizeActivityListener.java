/*
 * Holds the popularize activity as a share listener; it declares no methods of its own and keeps
 * the activity only in its field.
 */
package app.listeners;

import app.dialog.SharePopularizeFragment.SharePopularizeListener;
import com.elbeza.write.expert.mvvm.view.activity.PopularizeActivity;

public final class PopularizeActivityListener implements SharePopularizeListener {

    public final PopularizeActivity activity;

    public PopularizeActivityListener(PopularizeActivity activity) {
        this.activity = activity;
    }

}
