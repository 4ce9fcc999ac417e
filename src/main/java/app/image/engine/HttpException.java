/*
 * IOException for failed HTTP requests; the int constructor builds a message that names the status
 * code, and no cause is attached.
 */
package app.image.engine;

import java.io.IOException;

public final class HttpException extends IOException {
  private static final long serialVersionUID = 1;

  public HttpException(String message) {
    super(message, null);
  }

  public HttpException(int statusCode) {
    this("Http request failed with status code: " + statusCode, statusCode);
  }

  public HttpException(String message, int statusCode) {
    super(message, null);
  }
}
