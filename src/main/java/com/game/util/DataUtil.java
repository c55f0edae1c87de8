package com.game.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's stored settings and coins, and the daily gift's last date and count.
 */
public class DataUtil {
	SharedPreferences preferences;

	public DataUtil(Context context) {
		preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	public boolean getMusicOn() {
		return preferences.getBoolean("music", true);
	}

	public void setMusic(boolean on) {
		preferences.edit().putBoolean("music", on).apply();
	}

	public boolean getAudioOn() {
		return preferences.getBoolean("audio", true);
	}

	public void setAudio(boolean on) {
		preferences.edit().putBoolean("audio", on).apply();
	}

	public int getGoldMoney() {
		return preferences.getInt("goldMoney", 0);
	}

	public void updateGoldMoney(int dmoney) {
		preferences.edit().putInt("goldMoney", getGoldMoney() + dmoney).apply();
	}

	/**
	 * "yyyy-MM-dd". Until the first gift it is a day long past, so that gift starts a new day.
	 */
	public String getLastGetGiftDate() {
		return preferences.getString("lastGetGiftDate", "2000-01-01");
	}

	public void setLastGetGiftDate(String date) {
		preferences.edit().putString("lastGetGiftDate", date).apply();
	}

	public int getLastGetGiftCount() {
		return preferences.getInt("lastGetGiftCount", 0);
	}

	public void setLastGetGiftCount(int count) {
		preferences.edit().putInt("lastGetGiftCount", count).apply();
	}
}
