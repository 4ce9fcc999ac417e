/*
 * A checked exception whose constructors take nothing, a message, or an
 * UnsupportedEncodingException kept as the cause.
 */
package app.error;

import java.io.UnsupportedEncodingException;

public final class EncodingException extends Exception {
	public EncodingException() {
	}

	public EncodingException(String message) {
		super(message);
	}

	public EncodingException(UnsupportedEncodingException cause) {
		super(cause);
	}
}
