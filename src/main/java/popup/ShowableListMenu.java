/*
 * Contract for a popup list menu: show, dismiss, visibility, list view.
 */
package popup;

import android.widget.ListView;

public interface ShowableListMenu {
    void dismiss();

    ListView getListView();

    boolean isShowing();

    void show();
}
