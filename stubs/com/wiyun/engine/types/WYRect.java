// Stand-in for the 2D engine (not the engine itself): a rectangle, as a sheet frame.
package com.wiyun.engine.types;

public class WYRect {
	public float x, y, width, height;

	public WYRect(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
