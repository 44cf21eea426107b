/*
 * Static helpers that turn timestamps into relative or formatted text, convert between strings,
 * Dates and epoch milliseconds, and validate email, IPv4, account and numeric strings with
 * regexes. The relative-time methods take different input units: getDataString and
 * getLocalTimeText take milliseconds, while getTimeText and getUTCBetweenTime divide their input
 * by 1,000,000 to reach milliseconds. Each SimpleDateFormat is built per call with the default
 * locale and time zone.
 */
package com.syvazo.util;

import com.syvazo.SyvaZoApplication;
import com.iget.m5.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DDDateUtil {
	public static String formatDate(String datetime, String format) {
		// A string that fails to parse is returned as is; one that parses is re-rendered in the
		// same pattern.
		SimpleDateFormat formater = new SimpleDateFormat(format);
		try {
			Date date = formater.parse(datetime);
			return formater.format(date);
		} catch (ParseException e) {
			return datetime;
		}
	}

	public static String formatDate(Date date, String format) {
		SimpleDateFormat formater = new SimpleDateFormat(format);
		return formater.format(date);
	}

	public static long getData(long time) {
		long currentTime = System.currentTimeMillis() / 1000;
		// Whole hours elapsed since a millisecond timestamp: 7,200,000 ms ago gives 2, and a
		// future time gives a negative value.
		return (currentTime - time/1000) / 3600;
	}

	public static String getDataString(long mTime) {

		long time = getData(mTime);
		// Buckets are 0 or less, 1 to 23 hours, up to 210 hours shown as whole days (50 hours
		// gives 2), and anything above that.
		if (time <= 0) {
			return "刚刚";
		} else if (time <= 23) {
			return time + " 小时前";
		} else if (time <= 210) {
			return (time / 24) + " 天前";
		} else {
			return "大于一周";
		}
	}

	public static int getDaysByYearMonth(int year, int month) {

		Calendar a = Calendar.getInstance();
		a.set(Calendar.YEAR, year);
		// Calendar months are 0-based, hence month - 1. Rolling day 1 back by one wraps within the
		// month to its last day, so February 2024 gives 29.
		a.set(Calendar.MONTH, month - 1);
		a.set(Calendar.DATE, 1);
		a.roll(Calendar.DATE, -1);
		int maxDate = a.get(Calendar.DATE);
		return maxDate;
	}

	public static long getUTCBetweenTime(long time) {
		// Dividing the input by 1,000,000 and then by 1000 gives seconds; the result is whole
		// minutes elapsed.
		long times = (System.currentTimeMillis() / 1000 - time / 1000000 / 1000) / 60;
		return times;
	}

	public static long getBetweenTime(long time) {
		long times = (System.currentTimeMillis() / 1000 - time / 1000) / 60;
		return times;
	}

	public static String getLocalTimeText(long times) {
		long time = getBetweenTime(times);
		if (time == 0) {
			return Local.s("Just now");
		} else if (time < 60) {
			return time + " " + Local.s("mins ago");
		} else if (time < 1440) {
			String hour = (int) (time / 60) + "";
			return hour + " " + Local.s("hours ago");
		} else {
			SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return myFmt.format(times);
		}
	}

	public static String getTimeText(long times) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTimeInMillis(System.currentTimeMillis());
		Calendar cal2 = Calendar.getInstance();
		cal2.setTimeInMillis(times / 1000000);
		// On the same year and day-of-year as now, it shows relative minutes under an hour and the
		// time alone otherwise; other days get time and date.
		if ((cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) && (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR))) {
			long time = getUTCBetweenTime(times);
			if (time <= 0) {
				return Local.s("Just now");
			} else if (time < 60) {
				return time + " " + Local.s("mins ago");
			} else {
				SimpleDateFormat myFmt = new SimpleDateFormat("HH:mm:ss");
				return myFmt.format(times / 1000000);
			}
		} else {
			SimpleDateFormat myFmt = new SimpleDateFormat("HH:mm:ss yyyy.MM.dd");
			return myFmt.format(times / 1000000);
		}
	}

	public static long getUTCTime(long time) {
		// Adds the default zone's raw offset, which ignores daylight saving, to the millisecond
		// value.
		java.sql.Date localDate = new java.sql.Date(TimeZone.getDefault().getRawOffset() + time);
		return localDate.getTime();
	}

	public static Date stringToDate(String strTime, String formatType) throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat(formatType);
		return formatter.parse(strTime);
	}

	public static long dateToLong(Date date) {
		return date.getTime();
	}

	public static long stringToLong(String strTime, String formatType) throws ParseException {
		Date date = stringToDate(strTime, formatType); // String类型转成date类型
		if (date == null) {
			return 0;
		} else {
			long currentTime = dateToLong(date); // date类型转成long类型
			return currentTime;
		}
	}

	public static boolean isEmail(String Email) {
		if (null == Email || "".equals(Email))
			return false;
		// Needs a word-character local part and at least one dot after the @.
		Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"); // 复杂匹配
		Matcher m = p.matcher(Email );
		return m.matches();
	}

	public static boolean isIPv4(String ipv4) {
		if (ipv4 == null || "".equals(ipv4)) {
			return false;
		}

		String ipv4Format = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\." //
				+ "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." //
				+ "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." //
				+ "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
		Pattern p = Pattern.compile(ipv4Format);
		Matcher m = p.matcher(ipv4);
		return m.matches();
	}

	public static boolean isAccountNumber(String AccountNumber) {

		if (AccountNumber == null || "".equals(AccountNumber)) {
			return false;
		}

		// 3 to 16 hex digits, in either case.
		String accountFormat = "[0-9A-Fa-f]{3,16}";
		Pattern p = Pattern.compile(accountFormat);
		Matcher m = p.matcher(AccountNumber);
		return m.matches();

	}

	public static boolean isIpPort(int port){
		if(port < 0 || port > 65535){
			return false;
		}
		return true;
	}

	public static boolean isNumeric(String str) {
		// The star makes the empty string count as numeric.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	/**
	 * return current GMT offset in hours.
	 */
	public static int getCurrentTimeZone() {
		// Includes daylight saving at the current instant; the cast truncates, so an offset of
		// +5:30 gives 5.
		return (int) (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60 * 60d));
	}

	public static String getMonthName(String month) {
		switch (month) {
			case "01":
				return Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.January));
			case "02":
				return Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.February));
			case "03":
				return Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.March));
			case "04":
				return Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.April));
			case "05":
				return Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.May));
			case "06":
				return Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.June));
			case "07":
				return Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.July));
			case "08":
				return Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.August));
			case "09":
				return Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.September));
			case "10":
				return Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.October));
			case "11":
				return Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.November));
			case "12":
				return Local.s(SyvaZoApplication.getAppContext().getResources().getString(R.string.December));
			default:
				// Anything other than the two-digit strings 01 to 12, such as 1 or 13, comes back
				// unchanged.
				return month;
		}
	}

	public static String getDefaultTimeZoneCode() {
		// A short display name such as GMT+08:00 is cut between index 3 and the first colon,
		// giving +08; a name without a colon after index 3 yields null.
		String gmt = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
		int endIndex = gmt.indexOf(":");
		if (endIndex > 3) {
			return gmt.substring(3, endIndex);
		} else {
			return null;
		}
	}
}
