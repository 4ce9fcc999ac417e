package app.lifecycle;

/**
 * Callback receiving a single value.
 */
public interface ValueCallback<T> {
	/**
	 * Called with one value of type T each time it is delivered.
	 */
	void accept2(T value);
}
