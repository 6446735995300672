/*
 * Callback interface that receives one selected int index.
 */
package com.welralio.yuebei.input;

public interface IndexSelectListener {
    void onIndexSelected(int index);
}
