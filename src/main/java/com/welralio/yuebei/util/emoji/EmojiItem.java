/*
 * One emoji panel cell: the text it inserts, or "delete" for the delete key, and whether that text
 * spans two chars.
 */
package com.welralio.yuebei.util.emoji;

/**
 * 表情面板中的一项, code为表情字符, "delete"表示删除键
 */
public class EmojiItem {
    public String code;
    /**
     * 是否占两个char(超出BMP的表情)
     */
    public boolean wide;

    public EmojiItem(String code) {
        this.code = code;
        this.wide = code.length() > 1 && Character.isHighSurrogate(code.charAt(0));
    }

    public String getCode() {
        return code;
    }
}
