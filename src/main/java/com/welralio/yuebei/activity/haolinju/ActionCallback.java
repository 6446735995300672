/*
 * Single callback interface whose implementer runs one argument-free action.
 */
package com.welralio.yuebei.activity.haolinju;

public interface ActionCallback {
    void onAction();
}
