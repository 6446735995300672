/** Stand-in for orhanobut's Hawk 1.x (only 2.x is served, without the calls this app makes): where Hawk keeps its encoded values. */
package com.orhanobut.hawk;

public interface Storage {
    boolean put(String key, String value);

    String get(String key);

    boolean remove(String key);
}
