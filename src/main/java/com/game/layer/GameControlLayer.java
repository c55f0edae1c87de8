/*
 * A layer that keeps its game scene and marks itself for auto release.
 */
package com.game.layer;

import com.game.scence.GameScence;
import com.wiyun.engine.nodes.Layer;

public class GameControlLayer extends Layer {
	public GameScence gameScence;

	public GameControlLayer(GameScence gameScence) {
		this.gameScence = gameScence;
		autoRelease(true);
	}
}
