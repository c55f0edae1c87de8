// Stand-in for the 2D engine (not the engine itself): an action that plays an animation's frames.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;

public class Animate extends Action {
	Animation animation;

	public static Animate make(Animation animation) {
		Animate animate = new Animate();
		animate.animation = animation;
		return animate;
	}

	public Animation getAnimation() {
		return animation;
	}
}
