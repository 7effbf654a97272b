package com.talrera.util;

import com.tencent.mmkv.MMKV;

/**
 * Reads and writes single values in the default MMKV store, choosing the MMKV type from the
 * value's own type. Per-account flags use the user id as a key prefix, e.g.
 * {@code put(userId + MyConstants.ISBUSINESS, true)}.
 */
public class MMKVUtils {

    private MMKVUtils() {
    }

    /**
     * Stores value under key: Boolean, Integer, Long and String keep their type; any other value is
     * stored as its string form, and null removes the key.
     */
    public static void put(String key, Object value) {
        MMKV kv = MMKV.defaultMMKV();
        if (value == null) {
            kv.remove(key);
        } else if (value instanceof Boolean) {
            kv.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            kv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            kv.encode(key, (Long) value);
        } else {
            kv.encode(key, value.toString());
        }
    }

    /**
     * Reads key with the type of defaultValue (Boolean, Integer, Long, otherwise String) and
     * returns defaultValue when the key is missing.
     */
    public static Object get(String key, Object defaultValue) {
        MMKV kv = MMKV.defaultMMKV();
        if (defaultValue instanceof Boolean) {
            return kv.decodeBool(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return kv.decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return kv.decodeLong(key, (Long) defaultValue);
        }
        return kv.decodeString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
