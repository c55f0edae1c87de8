// Stand-in for the 2D engine (not the engine itself): the calls a node gets from the Director.
package com.wiyun.engine.nodes;

public interface INodeVirtualMethods {
	void jOnEnter();

	void jOnEnterTransitionDidFinish();

	void jDraw();

	void jOnExit();
}
