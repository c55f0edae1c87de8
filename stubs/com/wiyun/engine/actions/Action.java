// Stand-in for the 2D engine (not the engine itself): an action, which here finishes as soon as it runs.
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

public abstract class Action extends BaseObject {

	public interface Callback {
		void onStart(int actionPointer);

		void onStop(int actionPointer);

		void onUpdate(int actionPointer, float t);
	}

	Callback callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public Action reverse() {
		return this;
	}

	/**
	 * Runs the action on the node at once: its callback's onStart, the action's end state, then onStop.
	 */
	public void run(Node target) {
		if (callback != null) {
			callback.onStart(0);
		}
		finish(target);
		if (callback != null) {
			callback.onStop(0);
		}
	}

	protected void finish(Node target) {
	}
}
