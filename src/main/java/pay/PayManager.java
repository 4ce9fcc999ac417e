package pay;

import java.util.ArrayList;

/**
 * Holds the pages waiting for a payment result. Pages add themselves to listeners while they are
 * shown and remove themselves when destroyed; WXPayEntryActivity tells each one the result.
 */
public final class PayManager {

    public static PayManager instance;

    public static ArrayList<PayResultListener> listeners = new ArrayList<>();

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }
}
