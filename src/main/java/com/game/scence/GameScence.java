/*
 * Builds the play scene from a main layer and a control layer, both handed this scene so they can
 * reach shared state.
 */
package com.game.scence;

import com.game.layer.GameControlLayer;
import com.game.layer.GameMainLayer;
import com.greatgame.bombermanhero.MainActivity;
import com.wiyun.engine.nodes.Scene;

public class GameScence extends Scene {
	public MainActivity mainActivity;
	public GameControlLayer gameControlLayer;
	public GameMainLayer gameMainLayer;

	public GameScence(MainActivity mainActivity) {
		// Set first: AnimateUtil reads the activity through gameScence.mainActivity.
		this.mainActivity = mainActivity;
		gameControlLayer = new GameControlLayer(this);
		gameMainLayer = new GameMainLayer(this);
		addChild(gameMainLayer);
		addChild(gameControlLayer);
		setTouchEnabled(true);
		autoRelease(true);
	}

}
