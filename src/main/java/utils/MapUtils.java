package utils;

import java.util.HashMap;

/**
 * Builds the small request-parameter maps the pages send (one or two keys), as the code's own
 * helper did before R8 merged it into other classes.
 */
public final class MapUtils {

    private MapUtils() {
    }

    public static HashMap<String, Object> of(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, Object> of(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
