/*
 * String helpers for phone numbers, decimal arithmetic, distance conversion, TextView highlighting
 * and character-width conversion. The decimal-producing methods format to three places and then
 * pass the result through trimTrailingZeros, so "1.500" becomes "1.5".
 */
package com.welralio.core.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 与字符串操作相关的工具类
 */
public class StringUtils {
	
	
    /**
     * 用*替换手机的中间四位
     *
     * @param phone 手机号码
     */
    public static String maskPhone(String phone) {
        // Keeps the first three and last four characters: "13812345678" becomes "138****5678".
        // Inputs shorter than four characters throw StringIndexOutOfBoundsException.
        return new StringBuffer().append(phone.substring(0, 3)).
                append("****").append(phone.substring(phone.length() - 4, phone.length())).toString();
    }
    
    public static String subtractDecimals(String number1, String number2) {
    	String value = "0";
    	try {
			if (!TextUtils.isEmpty(number1) || !TextUtils.isEmpty(number2)) {
				BigDecimal value1 = new BigDecimal(number1);
				BigDecimal value2 = new BigDecimal(number2);
				// The difference is formatted to three decimals and trimmed: "5.5" minus "2.25"
				// gives "3.250", then "3.25". A parse failure returns "0".
				value = new DecimalFormat("#0.000").format(value1.subtract(value2));
				value = StringUtils.trimTrailingZeros(value);
			} else {
				value = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			value = "0";
		}
    	return value;
    }
    
    /**
     * highlight text for TextView
     * @param start start index
     * @param end end index
     */
    public static void highlightText(TextView textView, int start, int end, int color){
    	String mtext = textView.getText().toString();
    	SpannableStringBuilder style = new SpannableStringBuilder(mtext);
    	// start and end index into the current text; values outside it make setSpan throw. The
    	// TextView's text is replaced by a new spannable copy.
    	style.setSpan(new ForegroundColorSpan(color),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	textView.setText(style);
    }
    
    public static int lastIndexOfSubstring(String str, String value)
    {
    	// Returns the start of the last match, found by re-searching from one past each hit, so
    	// overlapping matches count: "aaa" and "aa" give 1. No match and a match only at position
    	// 0 both return 0.
    	int lastIndex = 0;
    	int index = str.indexOf(value);
    	while(index != -1){
            lastIndex = index;
            index = str.indexOf(value, index + 1);
        }
    	return lastIndex;
    }
    
    public static boolean isNotEmpty(String s)
	{
	    return !TextUtils.isEmpty(s);
	}
    
    /** 
     * 将米转化为公里的形式 返回字符小数点后三位 如 2.675 
     *  
     * @param meters 
     *            米  
     * @return 返回指定保留小数点个数的公里数 
     */  
      
    public static String metersToKilometersString(String meters)  
    {  
    	String kilometersString = "0";
    	try {
    		if (TextUtils.isEmpty(meters)) {
        		kilometersString = "0";
    		} else {
    			// For example, "1500" gives 1.5, which is formatted as "1.500" and trimmed to
    			// "1.5". Text that is not a number returns "0".
    			final double value = Double.parseDouble(meters) * 0.001;
        		kilometersString = new DecimalFormat("#0.000").format(value);
        		kilometersString = StringUtils.trimTrailingZeros(kilometersString);
        	}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			kilometersString = "0";
		}
    	return kilometersString;
    
    }
    
    /** 
     * 将十进制浮点数的公里转化为米的形式 返回整型字符串 如 2.675 --->2675
     * @param kilometers 
     *            指定保留小数点个数的公里数  
     * @return 返回米数
     */
    public static String kilometersToMeters(String kilometers) {
    	String meterString = "0";
    	if (TextUtils.isEmpty(kilometers)) {
    		meterString = "0";
		} else {
			BigDecimal bd = new BigDecimal(kilometers);  
	    	BigDecimal unit = new BigDecimal("1000");  
	    	bd = bd.multiply(unit);  
	    	// BigDecimal keeps the exact decimal, so "2.675" times 1000 gives 2675.000 and is
	    	// formatted as "2675". Text that is not a number throws NumberFormatException, which
	    	// is not caught here.
	    	meterString = new DecimalFormat("#0").format(bd);
		}
    	return meterString;
    }
    
    /**
	 * 去掉字符串中多余的小数点位数
	 */
    public static String trimTrailingZeros(String str)
	{
	    int index = str.indexOf(".");
	    // Only strings with a dot after the first character are trimmed, so "100" keeps its zeros
	    // and "3.000" becomes "3." and then "3".
	    if( index > 0 )
	    {
	    	str = str.replaceAll("0+?$", "");//去掉多余的0
	    	str = str.replaceAll("[.]$", "");//如最后一位是.则去掉
	    }
	    return str;
	}
	
	public static boolean startsWithLetterOrChinese(String string) {
	    // The anchored find tests only the first character: a Latin letter or a basic CJK
	    // ideograph.
	    Pattern p = Pattern.compile("^[a-zA-Z\u4e00-\u9fa5]");
	    Matcher m = p.matcher(string);
	    
	    return m.find();
	}
	
	public static String toHalfWidth(String input){
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				c[i] = (char) (c[i] - 65248);
			}
		}
		String output = new String(c);
		return output;
	}
    
    public static  boolean isValidPhone(String phone) {

		// With the length fixed at 11, the pattern allows exactly one leading 1, one character
		// from the class and nine digits, as in "13812345678".
		if(TextUtils.isEmpty(phone) || phone.length() != 11) {
			return false;
		}
		final String  regexIPhone = "1+[3,4,5,7,8]+[0-9]{9}";
		return Pattern.compile(regexIPhone).matcher(phone).matches();
		
	}
    
	/**
	 * 
	 * @param str 需要分割的字符串
	 * @return String[] 每一段的数组
	 */
	public static String[] splitLastSegment(String str)
	{
		String[] square =str.split("_");//分割“_”
		int len=0;
		for(String s:square)
		{
			len++;			
		}
	
        // Only the segment after the last underscore is split on 'x': "a_b_3x4" gives ["3", "4"],
        // and a string with no underscore is split whole.
        String s=square[len-1].substring(0, square[len-1].length());//切割最后一个
        String[] ret=s.split("x");//切割“x”
        return ret;
	}
}
