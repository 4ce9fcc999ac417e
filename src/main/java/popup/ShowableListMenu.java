package popup;

import androidx.appcompat.widget.g0_2;

/**
 * Contract for a popup menu that can be shown, dismissed, queried and whose list view can be
 * reached.
 */
public interface ShowableListMenu {
    void dismiss();

    g0_2 getListView();

    boolean isShowing();

    void show();
}
