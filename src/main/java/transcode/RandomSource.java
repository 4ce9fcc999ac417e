package transcode;

import java.security.SecureRandom;

/**
 * The one SecureRandom shared by the callers that need random bytes.
 */
public final class RandomSource {
    public static final SecureRandom random = new SecureRandom();
}
