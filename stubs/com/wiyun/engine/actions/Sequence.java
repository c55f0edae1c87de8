// Stand-in for the 2D engine (not the engine itself): actions one after another.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends Action {
	Action[] actions;

	public static Sequence make(Action... actions) {
		Sequence sequence = new Sequence();
		sequence.actions = actions;
		return sequence;
	}

	@Override
	protected void finish(Node target) {
		for (Action action : actions) {
			action.run(target);
		}
	}
}
