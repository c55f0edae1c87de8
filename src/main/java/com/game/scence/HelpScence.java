/*
 * Help screen scene wrapping one HelpLayer built from the activity, with key input on.
 */
package com.game.scence;

import com.game.layer.HelpLayer;
import com.greatgame.bombermanhero.MainActivity;
import com.wiyun.engine.nodes.Scene;

public class HelpScence extends Scene {
	MainActivity mainActivity;
	public HelpLayer helpLayer;

	public HelpScence(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		helpLayer = new HelpLayer(mainActivity);
		this.addChild(helpLayer);
		setKeyEnabled(true);
		autoRelease(true);
	}

	/**
	 * Returns true without acting, so back is reported handled and ignored here.
	 */
	@Override
	protected boolean onBackButton() {
		return true;
	}
}
