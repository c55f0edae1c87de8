// Stand-in for the 2D engine (not the engine itself): a fade, which here sets its end alpha at once.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class FadeTo extends Action {
	float duration;
	int from, to;

	public static FadeTo make(float duration, int from, int to) {
		FadeTo fadeTo = new FadeTo();
		fadeTo.duration = duration;
		fadeTo.from = from;
		fadeTo.to = to;
		return fadeTo;
	}

	@Override
	public Action reverse() {
		return make(duration, to, from);
	}

	@Override
	protected void finish(Node target) {
		target.setAlpha(to);
	}
}
