/*
 * Turns a source of type T into a Glide resource of type Z at a target width and height, with
 * handles() deciding beforehand whether this decoder applies to the source.
 */
package app.image.engine;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T, Z> {
  boolean handles(T source, Options options) throws IOException;

  Resource<Z> decode(T source, int width, int height, Options options)
      throws IOException;
}
