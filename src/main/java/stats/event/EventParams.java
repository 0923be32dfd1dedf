/*
 * Collects event values as strings in one map. put converts each value with String.valueOf, keeps
 * null as null and returns this so calls chain; toMap and getParams return the same live map.
 */
package stats.event;

import java.util.HashMap;
import java.util.Map;

/**
 * The extra values of one statistics event, as strings.
 */
public class EventParams {

    public Map<String, String> params = new HashMap<>();

    public EventParams put(String key, Object value) {
        params.put(key, value == null ? null : String.valueOf(value));
        return this;
    }

    public void setDuration(long duration) {
        put("duration", duration);
    }

    public Map<String, String> toMap() {
        return params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
