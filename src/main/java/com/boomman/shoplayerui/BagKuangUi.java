package com.boomman.shoplayerui;

import com.game.layer.ShopLayer;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;

/**
 * The bag panel, beside the shop and equipment pages.
 */
public class BagKuangUi extends KuangUi {
	public Sprite bagBGSprite;
	public Label playerMoneyLabel;

	public BagKuangUi(ShopLayer shopLayer) {
		super(shopLayer, "bag_kuang.png", 0.2f);
		bagBGSprite = kuangSprite;
		playerMoneyLabel = makeMoneyLabel();
	}
}
