// Stand-in for the 2D engine (not the engine itself): flags in the activity's SharedPreferences.
package com.wiyun.engine.utils;

import android.content.SharedPreferences;

import com.wiyun.engine.nodes.Director;

public class PrefUtil {

	private static SharedPreferences prefs() {
		return Director.getInstance().getContext().getSharedPreferences("engine", 0);
	}

	public static boolean getBoolPref(String key, boolean defaultValue) {
		return prefs().getBoolean(key, defaultValue);
	}

	public static void setBoolPref(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}
}
