// Stand-in for PlayerBase (com.kk.taurus.playerbase.receiver.GroupValue), which is not served: values shared by
// the receivers (covers) of a group.
package com.kk.taurus.playerbase.receiver;

import java.util.HashMap;
import java.util.Map;

public class GroupValue {

    /**
     * Values are only stored; no listener hears a put here, unlike PlayerBase, whose GroupValue
     * tells its registered update listeners of each change.
     */
    private final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public void putObject(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }
}
