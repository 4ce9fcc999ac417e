/*
 * Encoder for Glide resources that also supplies a ResourceEncoder chosen from the given options.
 */
package app.image.engine;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

public interface EncoderProvider<T> extends Encoder<Resource<T>>  {

  ResourceEncoder getEncoder(Options options);
}
