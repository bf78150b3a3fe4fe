package com.galmeto.firstcampro.utils.exception.util;

import com.google.gson.Gson;

/**
 * JSON to and from beans (and maps), through Gson.
 */
public class JsonUtils {

	private static final Gson GSON = new Gson();

	private JsonUtils() {
		throw new UnsupportedOperationException("u can't instantiate here!");// cannot be instantiated
	}

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	/**
	 * Null for null or empty text; malformed text throws.
	 */
	public static <T> T fromJson(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}
}
