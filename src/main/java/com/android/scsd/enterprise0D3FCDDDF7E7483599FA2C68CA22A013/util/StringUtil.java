package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util;

public class StringUtil {

	/**
	 * null and "" are both empty.
	 */
	public static boolean isEmpty(CharSequence str) {
		// Text of only whitespace, such as " ", does not count as empty.
		return str == null || str.length() == 0;
	}
}
