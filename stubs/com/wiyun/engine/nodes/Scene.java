// Stand-in for the 2D engine (not the engine itself): the root of what the Director shows.
package com.wiyun.engine.nodes;

public class Scene extends Node {

	/**
	 * The Director hands the back key here when the scene is key-enabled; true consumes it.
	 */
	protected boolean onBackButton() {
		return false;
	}
}
