/*
 * Writes data of type T to a file using the given options, returning whether it succeeded.
 */
package app.image.engine;

import java.io.File;

public interface Encoder<T>  {
  
  boolean encode(T data, File file, Options options);
}
