/*
 * Loading screen scene holding one LoadingLayer; with key input enabled, its back handler may tear
 * down the app.
 */
package com.game.scence;

import android.util.Log;

import com.game.layer.LoadingLayer;
import com.greatgame.bombermanhero.MainActivity;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.TextureManager;

public class LoadingScence extends Scene {
	public LoadingLayer loadingLayer;
	MainActivity mainActivity;

	public LoadingScence(MainActivity mainActivity) {
		Log.d("LoadingScence", "LoadingScence");
		this.mainActivity = mainActivity;
		loadingLayer = new LoadingLayer(mainActivity);
		addChild(loadingLayer);
		setKeyEnabled(true);
		autoRelease(true);
	}

	/**
	 * Only when the activity's scenceType is 0 does back clear all textures, pop this scene and
	 * finish the activity; otherwise it is swallowed.
	 */
	@Override
	protected boolean onBackButton() {
		if (mainActivity.scenceType == 0) {
			TextureManager.getInstance().removeAllTextures();
			Director.getInstance().popScene();
			mainActivity.finish();
		}

		return true;
	}
}
