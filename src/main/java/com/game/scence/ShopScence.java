/*
 * Shop scene holding one ShopLayer built from the activity, with key input enabled.
 */
package com.game.scence;

import com.game.layer.ShopLayer;
import com.greatgame.bombermanhero.MainActivity;
import com.wiyun.engine.nodes.Scene;

public class ShopScence extends Scene {
	MainActivity mainActivity;
	public ShopLayer shopLayer;

	public ShopScence(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		shopLayer = new ShopLayer(mainActivity);
		this.addChild(shopLayer);
		setKeyEnabled(true);
		autoRelease(true);
	}

	/**
	 * Back is reported handled but does nothing here.
	 */
	@Override
	protected boolean onBackButton() {
		return true;
	}
}
