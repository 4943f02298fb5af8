/*
 * Stores developer config as string pairs and gives typed getters over them. Missing keys give
 * false or zero, and values that are present are parsed with the standard wrapper parsers.
 */
package com.tordaro;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 获取开发者信息的类
 */
public class SDKParams {

	private Map<String, String> configs = new HashMap<String, String>();

	public SDKParams() {

	}

	public SDKParams(Map<String, String> configs) {
		this();

		// A null map leaves the params empty; otherwise each entry is copied, so later changes to
		// the source map do not affect this object.
		if (configs != null) {
			Iterator<String> iter = configs.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				this.put(key, configs.get(key));
			}
		}
	}

	public static long getCurrentTime() {
		// Converts milliseconds to whole seconds by integer division, so 12,345 ms gives 12.
		return System.currentTimeMillis() / 1000;
	}

	public boolean contains(String key) {
		return this.configs.containsKey(key);
	}

	public Boolean getBoolean(String key) {
		// A missing key gives false, and any value other than "true", ignoring case, also gives
		// false.
		String value = getString(key);
		if(value == null){
			return false;
		}
		return Boolean.parseBoolean(value);
	}

	public Byte getByte(String key) {
		String value = getString(key);
		if(value == null){
			return 0;
		}

		// A value outside -128 to 127 or not numeric throws NumberFormatException, so "200" throws
		// while a missing key returns 0.
		return Byte.parseByte(value);
	}

	public Double getDouble(String key) {
		String value = getString(key);
		if(value == null){
			return (double) 0;
		}
		return Double.parseDouble(value);
	}

	public Float getFloat(String key) {
		String value = getString(key);
		if(value == null){
			return (float) 0;
		}
		return Float.parseFloat(value);
	}

	public int getInt(String key) {
		String value = getString(key);
		if(value == null){
			return 0;
		}
		// Only a missing key yields 0; a key that is present but not numeric throws
		// NumberFormatException.
		return Integer.parseInt(value);
	}

	public Long getLong(String key) {
		String value = getString(key);
		if(value == null){
			return (long) 0;
		}
		return Long.parseLong(value);
	}

	public Short getShort(String key) {
		String value = getString(key);
		if(value == null){
			return (short) 0;
		}
		return Short.parseShort(value);
	}

	public String getString(String key) {
		// Returns null both for a missing key and for a key stored with a null value.
		return this.contains(key) ? this.configs.get(key) : null;
	}

	public void put(String key, String value) {
		this.configs.put(key, value);
	}

	@Override
	public String toString() {
		// Writes one key=value line per entry in HashMap order.
		StringBuilder ret = new StringBuilder();
		Iterator<String> iter = configs.keySet().iterator();
		String key = null;
		while(iter.hasNext()){
			key = iter.next();
			ret.append(key).append("=").append(configs.get(key)).append("\n");
		}
		return ret.toString();
	}
}
