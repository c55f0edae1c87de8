/*
 * Start screen scene holding one StartLayer; enabling key input lets back reach its handler.
 */
package com.game.scence;

import com.game.layer.StartLayer;
import com.greatgame.bombermanhero.MainActivity;
import com.wiyun.engine.nodes.Scene;

public class StartScence extends Scene {
	MainActivity mainActivity;
	public StartLayer startLayer;

	public StartScence(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		startLayer = new StartLayer(mainActivity);
		this.addChild(startLayer);
		setKeyEnabled(true);
		autoRelease(true);
	}

	/**
	 * Back on this screen calls the activity's exit routine and reports the key handled.
	 */
	@Override
	protected boolean onBackButton() {
		mainActivity.exit();
		return true;
	}
}
