package callbacks;

/**
 * Holder of the listener wrapper that TaskRunnable's non-zero kinds unwrap: the wrapper keeps the
 * object the error is reported for.
 */
public final class CallbackHost {

    public interface Listener {

        final class Wrapper {
            public Object outer;
        }
    }
}
