package callbacks;

/**
 * Receives an error together with the object it came from (TaskRunnable's non-zero kinds).
 */
public interface ErrorHandler {
    void onError(Object source, Throwable error);
}
