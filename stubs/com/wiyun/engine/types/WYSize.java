// Stand-in for the 2D engine (not the engine itself): a width and a height.
package com.wiyun.engine.types;

public class WYSize {
	public float width, height;

	public WYSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
