/*
 * Turns a string into uppercase pinyin without tones, using pinyin4j, with ü written as V. Three
 * surnames are mapped directly to single letters. Other input must start with a Latin letter or a
 * CJK ideograph, and every ideograph in it must have a reading; otherwise the result is "[", the
 * ASCII character right after 'Z'. Each ideograph contributes only its first reading, and other
 * characters pass through unchanged before the whole string is uppercased.
 */
package com.welralio.core.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinConverter {
	
	/**
	 * A shared instance; toPinyin is static, so calls do not need it.
	 */
	private static final PinyinConverter instance = new PinyinConverter();

	public static PinyinConverter getInstance() {
		return instance;
	}

	public static String toPinyin(String charToConvert) {
		String pyConvertedWorld = "";
		// These three characters bypass pinyin4j and yield single initials instead of full
		// syllables.
		if ("阚".equals(charToConvert)) {
            pyConvertedWorld = "K";
        } else if ("谌".equals(charToConvert)) {
            pyConvertedWorld = "C";
        } else if ("谬".equals(charToConvert)) {
            pyConvertedWorld = "M";
        } else {
        	HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
    		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
    		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    		format.setVCharType(HanyuPinyinVCharType.WITH_V);
    		char[] input = null;
    		// Null is treated as "", which then fails the first-character test and returns "[".
    		if (charToConvert == null) {
    			charToConvert = "";
    		}
    	 
    		if (charToConvert != null) {
    			charToConvert = charToConvert.trim();
    		}
    		if(StringUtils.startsWithLetterOrChinese(charToConvert))
    		{
    			input = charToConvert.trim().toCharArray();
        	 
        		String output = "";
        		char curchar = 0;
        		String[] temp = null;
        		try {
        			for (int i = 0; i < input.length; i++) {
        				curchar = input[i];
        				// Only the basic CJK range U+4E00 to U+9FA5 is converted; digits, letters
        				// and other symbols are copied as they are.
        				if (Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
        					temp = PinyinHelper.toHanyuPinyinStringArray(curchar,format);
        					if (temp != null && temp.length > 0) {
        						// For a character with several readings, temp[0] is used, so "张a"
        						// gives "ZHANGA".
        						output = output + temp[0];
        					} else {
        						// An ideograph with no reading aborts the whole conversion,
        						// discarding the pinyin already built.
        						return "[";
        					}
        				} else {
        					output = output + Character.toString(curchar);
        				}
        			}
        		} catch (BadHanyuPinyinOutputFormatCombination e) {
        			e.printStackTrace();
        		}

        		output = output.toUpperCase();
        		pyConvertedWorld = output;
    		}else {
    			pyConvertedWorld = String.valueOf('[');
    		}
		
        }
		return pyConvertedWorld;
	}

}
