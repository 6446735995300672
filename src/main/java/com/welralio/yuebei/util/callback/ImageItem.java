/*
 * A local image file path plus a selection flag, used as upload input.
 */
package com.welralio.yuebei.util.callback;

/**
 * 待上传的图片
 */
public class ImageItem {
    public String filePath;
    public boolean selected;
}
