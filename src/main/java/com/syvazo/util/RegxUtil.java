/*
 * Validates user input strings with regular expressions: email shape, digit-only phone numbers
 * that PhoneNumberUtils also accepts as global numbers, and user names and general names of
 * bounded length free of listed punctuation. Each call compiles its pattern anew.
 */
package com.syvazo.util;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegxUtil {
	public final static int USER_UID_MIN_LEN = 3;
	public final static int USER_UID_MAX_LEN = 40;
	public final static int USER_PWD_MIN_LEN = 6;
	public final static int USER_PWD_MAX_LEN = 40;
	public final static int PHONE_MIN_LEN = 6;

	public static boolean isEmail(String content) {
		String REGEX = "^\\w+((-\\w+)|(\\.\\w+))*@\\w+(\\.\\w{2,3}){1,3}$";
		Pattern p = Pattern.compile(REGEX);
		Matcher matcher = p.matcher(content);
		return matcher.matches();
	}

	public static boolean isPhoneNumber(String content) {
		// The digit pattern also matches an empty string, so for empty input isGlobalPhoneNumber
		// alone decides.
		String REGEX = "^[0-9]*$";
		Pattern p = Pattern.compile(REGEX);
		Matcher matcher = p.matcher(content);
		return matcher.matches() && PhoneNumberUtils.isGlobalPhoneNumber(content);
	}

	public static boolean isPhoneNumber(final String phoneZoneCode, String content) {
		// Null and strings under PHONE_MIN_LEN (6) characters fail before the same digit and
		// global-number test as the one-argument form.
		if (content == null || content.length() < PHONE_MIN_LEN) {
			return false;
		}
		String REGEX = "^[0-9]*$";
		Pattern p = Pattern.compile(REGEX);
		Matcher matcher = p.matcher(content);
		return matcher.matches() && PhoneNumberUtils.isGlobalPhoneNumber(content);
	}


    /**
     * @Description 正则验证用户名
     */
    public static boolean isUserName(final String userName) {
        if (TextUtils.isEmpty(userName)) return false;
        // Allows 3 to 40 characters, none of them a straight or curly double quote, colon or
        // space.
        Pattern p = Pattern.compile("^[^\"“”: ]{" + USER_UID_MIN_LEN + "," + USER_UID_MAX_LEN + "}$");
        Matcher matcher = p.matcher(userName);
        return matcher.matches();
    }

	/**
	 * 字符串是否合法
	 */
	public static boolean isLegalName(final String name) {
		if (TextUtils.isEmpty(name)) return false;
		// Allows 1 to 40 characters with none of the listed quotes, colons, slashes, wildcards or
		// symbols, e.g. "Living Room" passes and "a/b" fails.
		Pattern p = Pattern.compile("^[^\"“”:：/\\\\?*:\"<>|()#$%^&!]{1,40}$");
		Matcher matcher = p.matcher(name);
		return matcher.matches();
	}
}
