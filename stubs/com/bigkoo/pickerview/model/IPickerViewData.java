/** Stand-in for Bigkoo's Android-PickerView 2.x (not served by any registry): an option that names its own wheel text. */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
