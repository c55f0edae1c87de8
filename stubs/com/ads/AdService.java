// Stand-in for the ad, offer-wall and leaderboard services (not rebuilt): it logs and keeps each request it gets.
package com.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdService {
	public static final List<String> requests = new ArrayList<String>();

	public static void request(String what) {
		Log.d("AdService", what);
		requests.add(what);
	}
}
