package com.boomman.shoplayerui;

import com.game.layer.ShopLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * A goods slot of the shop page; its select frame marks where the slot stands on the shop layer.
 */
public class GoodsUi {
	public Sprite selectKuangSprite;

	GoodsUi(ShopLayer shopLayer, float x, float y) {
		selectKuangSprite = (Sprite) ZwoptexManager.makeSprite("select_kuang.png").autoRelease();
		selectKuangSprite.setPosition(x, y);
		shopLayer.addChild(selectKuangSprite, 2);
	}
}
