/*
 * Map lookups whose default applies only when the key is absent; a key mapped to null returns
 * null.
 */
package com.syvazo.util;

import java.util.Map;

public class MapUtils {

	public static Object get(Map map, String key, Object def) {
		if (map == null) {
			return def;
		}
		Object answer = map.get(key);
		if (answer == null && !map.containsKey(key)) {
			answer = def;
		}
		return answer;
	}

	public static long getLong(Map map, String key, Object def) {
		if (map == null) {
			return (long) def;
		}
		Object answer = map.get(key);
		if (answer == null && !map.containsKey(key)) {
			answer = def;
		}
		// The cast unboxes only a Long; an Integer value or default throws ClassCastException.
		return (long) answer;
	}

}
