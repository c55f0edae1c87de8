// Stand-in for the 2D engine (not the engine itself): the base of its objects. Memory is the JVM's here.
package com.wiyun.engine;

public class BaseObject {

	public BaseObject autoRelease() {
		return this;
	}

	public BaseObject autoRelease(boolean release) {
		return this;
	}
}
