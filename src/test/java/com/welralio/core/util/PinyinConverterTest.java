/*
 * Checks that PinyinConverter gives uppercase pinyin for Chinese, keeps letters and digits, and
 * answers "[" for anything else so those names sort after Z.
 */
package com.welralio.core.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PinyinConverterTest {

    @Test
    public void namesBecomeUpperCasePinyinAndWhatIsNeitherLetterNorChineseSortsAfterZ() {
        assertEquals("BEIJINGSHI", PinyinConverter.toPinyin("北京市"));
        // Surrounding spaces are trimmed and letters are uppercased.
        assertEquals("KTV", PinyinConverter.toPinyin(" ktv "));
        // A digit after a letter is kept.
        assertEquals("A8", PinyinConverter.toPinyin("a8"));
        assertEquals("C", PinyinConverter.toPinyin("谌")); // surnames read otherwise than their first reading
        // A name starting with neither a letter nor a Chinese character becomes "[", which comes
        // after "Z" in character order.
        assertEquals("[", PinyinConverter.toPinyin("8号楼"));
        // null is treated the same way.
        assertEquals("[", PinyinConverter.toPinyin(null));
        assertTrue(PinyinConverter.toPinyin("8号楼").compareTo(PinyinConverter.toPinyin("郑州市")) > 0);
    }
}
