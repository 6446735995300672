/**
 * Stand-in for orhanobut's Hawk 1.x (only 2.x is served, without the calls this app makes): a persistent key-value
 * store. Each value is written as JSON with gson, Base64-encoded, and tagged with its kind (object, list, map, set)
 * and class names so that get() rebuilds the same type, as Hawk 1.x does.
 */
package com.orhanobut.hawk;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Hawk {

    private static final String DELIMITER = "##";
    private static final String INFO_DELIMITER = "@";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON = new Gson();

    private static Storage storage;
    private static LogLevel logLevel = LogLevel.NONE;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    static void onHawkBuilt(HawkBuilder builder, Storage builtStorage) {
        storage = builtStorage;
        logLevel = builder.getLogLevel();
    }

    private static Storage storage() {
        if (storage == null) {
            throw new IllegalStateException("Hawk is not built. Please call build() and wait the initialisation finishes.");
        }
        return storage;
    }

    public static <T> boolean put(String key, T value) {
        if (key == null) {
            throw new NullPointerException("Key should not be null");
        }
        if (value == null) {
            return remove(key);
        }
        String json = GSON.toJson(value);
        String encoded = dataInfo(value) + DELIMITER + Base64.encodeToString(json.getBytes(UTF8), Base64.NO_WRAP);
        if (logLevel == LogLevel.FULL) {
            Log.d("Hawk", "put " + key + " = " + json);
        }
        return storage().put(key, encoded);
    }

    public static <T> T get(String key) {
        if (key == null) {
            throw new NullPointerException("Key should not be null");
        }
        String stored = storage().get(key);
        if (stored == null) {
            return null;
        }
        int split = stored.indexOf(DELIMITER);
        String[] info = stored.substring(0, split).split(INFO_DELIMITER, -1);
        String json = new String(Base64.decode(stored.substring(split + DELIMITER.length()), Base64.NO_WRAP), UTF8);
        try {
            return GSON.fromJson(json, typeOf(info));
        } catch (ClassNotFoundException e) {
            Log.w("Hawk", "get " + key + ": " + e);
            return null;
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T t = get(key);
        return t == null ? defaultValue : t;
    }

    public static boolean remove(String key) {
        return storage().remove(key);
    }

    /** kind@keyClass@valueClass, kind being 0 object, 1 list, 2 map, 3 set (element classes from the first element). */
    private static String dataInfo(Object value) {
        String kind = "0", keyClass = "", valueClass = value.getClass().getName();
        if (value instanceof List) {
            kind = "1";
            List<?> list = (List<?>) value;
            valueClass = list.isEmpty() || list.get(0) == null ? "" : list.get(0).getClass().getName();
        } else if (value instanceof Map) {
            kind = "2";
            Map<?, ?> map = (Map<?, ?>) value;
            valueClass = "";
            if (!map.isEmpty()) {
                Map.Entry<?, ?> entry = map.entrySet().iterator().next();
                keyClass = entry.getKey() == null ? "" : entry.getKey().getClass().getName();
                valueClass = entry.getValue() == null ? "" : entry.getValue().getClass().getName();
            }
        } else if (value instanceof Set) {
            kind = "3";
            Set<?> set = (Set<?>) value;
            Object first = set.isEmpty() ? null : set.iterator().next();
            valueClass = first == null ? "" : first.getClass().getName();
        }
        return kind + INFO_DELIMITER + keyClass + INFO_DELIMITER + valueClass;
    }

    private static Type typeOf(String[] info) throws ClassNotFoundException {
        Type keyType = info[1].isEmpty() ? Object.class : Class.forName(info[1]);
        Type valueType = info[2].isEmpty() ? Object.class : Class.forName(info[2]);
        switch (info[0]) {
            case "1":
                return TypeToken.getParameterized(ArrayList.class, valueType).getType();
            case "2":
                return TypeToken.getParameterized(LinkedHashMap.class, keyType, valueType).getType();
            case "3":
                return TypeToken.getParameterized(LinkedHashSet.class, valueType).getType();
            default:
                return valueType;
        }
    }
}
