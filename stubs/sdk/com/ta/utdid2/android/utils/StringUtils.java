// Stand-in for the utdid library's com.ta.utdid2.android.utils.StringUtils: string helpers.
package com.ta.utdid2.android.utils;

public class StringUtils {

	/** True for null or "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
