/*
 * Level selection scene holding one SelectLevelLayer built from the activity, with key input
 * enabled so back presses arrive.
 */
package com.game.scence;

import com.game.layer.SelectLevelLayer;
import com.greatgame.bombermanhero.MainActivity;
import com.wiyun.engine.nodes.Scene;

public class SelectLevelScence extends Scene {
	MainActivity mainActivity;
	public SelectLevelLayer selectLevelLayer;

	public SelectLevelScence(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		selectLevelLayer = new SelectLevelLayer(mainActivity);
		this.addChild(selectLevelLayer);
		setKeyEnabled(true);
		autoRelease(true);
	}

	/**
	 * Swallows back by returning true with no action.
	 */
	@Override
	protected boolean onBackButton() {
		return true;
	}
}
