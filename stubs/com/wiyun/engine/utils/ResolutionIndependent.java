// Stand-in for the 2D engine (not the engine itself): dp and sp to pixels by the display's density.
package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;

public class ResolutionIndependent {

	public static float resolveDp(float dp) {
		return dp * Director.getInstance().getContext().getResources().getDisplayMetrics().density;
	}

	public static float resolveSp(float sp) {
		return sp * Director.getInstance().getContext().getResources().getDisplayMetrics().scaledDensity;
	}
}
