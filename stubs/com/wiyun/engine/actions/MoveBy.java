// Stand-in for the 2D engine (not the engine itself): a move, which here moves by its offset at once.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveBy extends Action {
	float duration, x, y;

	public static MoveBy make(float duration, float x, float y) {
		MoveBy moveBy = new MoveBy();
		moveBy.duration = duration;
		moveBy.x = x;
		moveBy.y = y;
		return moveBy;
	}

	@Override
	public Action reverse() {
		return make(duration, -x, -y);
	}

	@Override
	protected void finish(Node target) {
		target.setPosition(target.getPositionX() + x, target.getPositionY() + y);
	}
}
