/*
 * Static date helpers on plain year, 1-based month and day ints, plus day-level comparisons of
 * Calendar objects that ignore time of day. Formatting pads month and day to two digits and joins
 * the parts with dots.
 */
package com.syvazo.util;

import java.util.Calendar;

public class CalendarUtil {
	public static int getMonthDaysCount(int year, int month) {
		// Stays 0 for any month outside 1 to 12.
		int count = 0;
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
				|| month == 10 || month == 12) {
			count = 31;
		}  
		if (month == 4 || month == 6 || month == 9 || month == 11) {
			count = 30;
		}
		if (month == 2) {
			// Gregorian rule: 2000 and 2024 are leap years and 1900 is not, giving 29 or 28.
			if (isLeapYear(year)) {
				count = 29;
			} else {
				count = 28;
			}
		}  
		return count;
	}

	public static boolean isEffectiveDay(final int year, final int month, final int day) {
		boolean defaultResult = false;
		if (month < 0 || month > 12)
			return defaultResult;
		int maxDayInMonth = getMonthDaysCount(year, month);
		// Month 0 passes the earlier check but gets a count of 0, so every day is rejected here.
		if (day < 1 || day > maxDayInMonth)
			return defaultResult;
		return true;
	}

	private static boolean isLeapYear(int year) {
		return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
	}

	/**
	 * True when both fall on the same calendar day, regardless of time.
	 */
	public static boolean isSameDate(Calendar one,Calendar two) {
		return one.get(Calendar.YEAR) == two.get(Calendar.YEAR) &&
				one.get(Calendar.MONTH) == two.get(Calendar.MONTH) &&
				one.get(Calendar.DAY_OF_MONTH) == two.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Compares year, then month, then day; the first field that differs decides, and identical
	 * dates return considerEquals.
	 */
	public static boolean isDateBefore(Calendar today, Calendar other, boolean considerEquals) {

		if (today.get(Calendar.YEAR) < other.get(Calendar.YEAR)) return true;
		if (today.get(Calendar.YEAR) > other.get(Calendar.YEAR)) return false;
		if (today.get(Calendar.MONTH) < other.get(Calendar.MONTH)) return true;
		if (today.get(Calendar.MONTH) > other.get(Calendar.MONTH)) return false;
		if (today.get(Calendar.DAY_OF_MONTH) < other.get(Calendar.DAY_OF_MONTH)) return true;
		if (today.get(Calendar.DAY_OF_MONTH) > other.get(Calendar.DAY_OF_MONTH)) return false;

		return considerEquals;
	}

	/**
	 * Mirror of isDateBefore with the comparisons flipped.
	 */
	public static boolean isDateAfter(Calendar today, Calendar other, boolean considerEquals) {

		if (today.get(Calendar.YEAR) > other.get(Calendar.YEAR)) return true;
		if (today.get(Calendar.YEAR) < other.get(Calendar.YEAR)) return false;
		if (today.get(Calendar.MONTH) > other.get(Calendar.MONTH)) return true;
		if (today.get(Calendar.MONTH) < other.get(Calendar.MONTH)) return false;
		if (today.get(Calendar.DAY_OF_MONTH) > other.get(Calendar.DAY_OF_MONTH)) return true;
		if (today.get(Calendar.DAY_OF_MONTH) < other.get(Calendar.DAY_OF_MONTH)) return false;

		return considerEquals;
	}

	public static String formatYYYYMMDD(final int year, final int month, final int day) {
		// Pads only single digits: (2024, 3, 7) gives 2024.03.07.
		String smonth = month < 10 ? "0" + month : month + "";
		String sday = day < 10 ? "0" + day : day + "";
		return year + "." + smonth + "." + sday;
	}

	public static String formatYYYYMM(final int year, final int month) {
		String smonth = month < 10 ? "0" + month : month + "";
		return year + "." + smonth;
	}

}
