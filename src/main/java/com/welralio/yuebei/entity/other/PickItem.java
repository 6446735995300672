package com.welralio.yuebei.entity.other;

public class PickItem {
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
