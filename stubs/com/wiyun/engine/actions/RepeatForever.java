// Stand-in for the 2D engine (not the engine itself): an action repeated until the node stops its actions.
package com.wiyun.engine.actions;

public class RepeatForever extends Action {
	Action action;

	public static RepeatForever make(Action action) {
		RepeatForever repeatForever = new RepeatForever();
		repeatForever.action = action;
		return repeatForever;
	}
}
