package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the server's date text (yyyy-MM-dd HH:mm:ss) into the text each screen shows; text that
 * does not parse is shown as it came.
 */
public class TimeUtil {

	private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** 留言时间 */
	public static String getDateTime(String date) {
		return format(date, "yyyy-MM-dd HH:mm");
	}

	/** 新闻日期 */
	public static String getDateNews(String date) {
		return format(date, "yyyy-MM-dd");
	}

	/** 推送消息时间 */
	public static String getTime(String date) {
		return format(date, "MM-dd HH:mm");
	}

	private static String format(String date, String pattern) {
		// null or empty input gives "" rather than the input itself.
		if (StringUtil.isEmpty(date)) {
			return "";
		}
		try {
			// A new format is made on each call, so no SimpleDateFormat is shared between threads;
			// parse ignores any text after the seconds.
			return new SimpleDateFormat(pattern, Locale.CHINA)
					.format(new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(date));
		} catch (ParseException e) {
			// Text that does not parse is returned unchanged.
			return date;
		}
	}
}
