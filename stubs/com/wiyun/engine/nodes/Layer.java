// Stand-in for the 2D engine (not the engine itself): a node that can take touches.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

public class Layer extends Node {

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}
}
