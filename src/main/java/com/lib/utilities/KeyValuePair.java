/*
 * Holds settings under case-insensitive names by lower-casing every key, both when storing and on
 * every lookup. Values are read back as text, boolean or integer, with the caller's default when
 * the key is absent.
 */
package com.lib.utilities;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings by name (Cordova's preferences, for instance), read as text, flag or number with a
 * default.
 */
public class KeyValuePair {

    private final Map<String, String> values = new HashMap<>();

    public KeyValuePair(Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> value : values.entrySet()) {
                // Keys are lower-cased, so "AutoPlay" and "autoplay" land on one entry, and
                // whichever the map yields last wins. A null key would throw here.
                this.values.put(value.getKey().toLowerCase(), value.getValue());
            }
        }
    }

    public boolean haskey(String key) {
        return values.containsKey(key.toLowerCase());
    }

    public String getString(String key, String defaultValue) {
        String value = values.get(key.toLowerCase());
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key.toLowerCase());
        // Only "true", in any case, gives true; any other present value, even "1", gives false
        // rather than the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int getInteger(String key, int defaultValue) {
        String value = values.get(key.toLowerCase());
        try {
            // Integer.decode accepts "0x1F" (31), "#1F" and "010" (octal, 8); text it can't parse
            // falls back to the default.
            return value == null ? defaultValue : Integer.decode(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void set(String key, String value) {
        values.put(key.toLowerCase(), value);
    }
}
