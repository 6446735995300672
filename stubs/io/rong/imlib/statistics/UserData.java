/** Stand-in for RongCloud IMLib's statistics UserData (not served by any registry): the user data fields of its statistics. */
package io.rong.imlib.statistics;

public class UserData {
    public static String name;
}
