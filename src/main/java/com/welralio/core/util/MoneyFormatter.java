package com.welralio.core.util;

import java.math.BigDecimal;

public class MoneyFormatter {

	/**
	 * Divides two number and formats the result. For example: 
	 * 
	 * String numberA="5";
	 * String numberB="3";
	 * int scale=3;
	 * String format="%.2f";
	 * 
	 * @param a Input string one
	 * @param b Input string two
	 * @param scale how many mantissa should be kept.
	 * @param format format slug
	 * @return The divided result and formatted result
	 */
	public static String divideAndFormat(String a, String b,int scale,String format) {
		// Any failure, such as non-numeric input or division by zero, returns "0.00" whatever the
		// format.
		String result = "0.00";
		
		if(scale < 0){  
	        throw new IllegalArgumentException(  
	                "The scale must be a positive integer or zero");  
	    }  
		try {
			BigDecimal va = new BigDecimal(a);
			BigDecimal vb = new BigDecimal(b);
			// Rounds half up to scale, then the format may round again. For 5/3 with scale 3 and
			// "%.2f": 1.667 gives "1.67".
			double value = va.divide(vb, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
			result = String.format(format, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return result;
	}
}
