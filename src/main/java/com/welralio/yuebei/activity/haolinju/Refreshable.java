/*
 * Declares a single no-argument refresh method for implementers to provide.
 */
package com.welralio.yuebei.activity.haolinju;

public interface Refreshable {

    void refresh();
}
