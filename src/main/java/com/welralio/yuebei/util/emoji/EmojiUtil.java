/*
 * Converts text both ways between raw emoji and a bracketed hex form: formatContent encodes every
 * code point outside the BMP, and parseContent turns each [e]hex[/e] back into characters.
 */
package com.welralio.yuebei.util.emoji;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换: 发布前把超出BMP的表情字符转为 [e]十六进制码点[/e], 显示时再转回表情
 */
public class EmojiUtil {
    private static final Pattern ENCODED = Pattern.compile("\\[e\\]([0-9a-fA-F]+)\\[/e\\]");

    public static String formatContent(Context context, String content) {
        if (content == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < content.length()) {
            int codePoint = content.codePointAt(i);
            if (Character.charCount(codePoint) > 1) {
                // Integer.toHexString gives lowercase hex, so code point 0x1F600 becomes
                // "[e]1f600[/e]"; BMP characters, including lone surrogates, are copied unchanged.
                sb.append("[e]").append(Integer.toHexString(codePoint)).append("[/e]");
            } else {
                sb.append((char) codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    public static String parseContent(String content) {
        if (content == null) {
            return null;
        }
        Matcher matcher = ENCODED.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String emoji;
            try {
                emoji = new String(Character.toChars(Integer.parseInt(matcher.group(1), 16)));
            } catch (IllegalArgumentException e) {
                emoji = matcher.group();
            }
            // quoteReplacement stops "$" or "\" in the text from being read as group references.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(emoji));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
