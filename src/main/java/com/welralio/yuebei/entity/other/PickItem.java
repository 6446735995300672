/*
 * Picker entry: getPickerViewText supplies the label that the picker library's IPickerViewData
 * interface asks for, while realData holds a separate value kept beside it.
 */
package com.welralio.yuebei.entity.other;

import com.bigkoo.pickerview.model.IPickerViewData;

public class PickItem implements IPickerViewData {
    private String pickerViewText;
    private String realData;

    public String getPickerViewText() {
        return pickerViewText;
    }

    public String getRealData() {
        return realData;
    }

    public void setPickerViewText(String pickerViewText) {
        this.pickerViewText = pickerViewText;
    }

    public void setRealData(String realData) {
        this.realData = realData;
    }
}
