package app.lifecycle;

import java.util.ArrayList;

/**
 * Callback that receives a list together with its {@link ListSource}.
 */
public interface ListCallback<T> {

    /**
     * The list is a raw ArrayList, so its element type is unchecked at compile time.
     */
    void onLoaded(ArrayList data, ListSource src);
}
