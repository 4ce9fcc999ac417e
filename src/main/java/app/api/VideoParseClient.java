package app.api;

import retrofit2.Retrofit;

/**
 * The video-parse service's Retrofit, built once by its first caller (VideoLinkClickListener)
 * under a lock on this class.
 */
public final class VideoParseClient {

    public static Retrofit instance;

    /** Read before the client is used; carries no value. */
    public static int type;
}
