/** Stand-in for the user id cache of the maker's baidumaplib (org.ydh.baidumaplib, a library of the app's maker that can't be had): holds the IM user id once connected. */
package org.ydh.baidumaplib.data.cache;

public class UserIdCache {

    private static String userId;

    public static void save(String id) {
        userId = id;
    }
}
