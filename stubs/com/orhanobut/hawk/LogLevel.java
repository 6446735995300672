/** Stand-in for orhanobut's Hawk 1.x (only 2.x is served, without the calls this app makes): how much Hawk logs. */
package com.orhanobut.hawk;

public enum LogLevel {
    FULL, NONE
}
