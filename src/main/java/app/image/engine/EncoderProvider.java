package app.image.engine;

import resource.Resource;

public interface EncoderProvider<T> extends Encoder<Resource<T>>  {

  /**
   * Selects the ResourceEncoder to use for the given options.
   */
  ResourceEncoder getEncoder(Options options);
}
