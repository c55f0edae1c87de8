package com.boomman.shoplayerui;

import com.game.layer.ShopLayer;
import com.wiyun.engine.nodes.Label;

/**
 * The update panel, which takes the bag panel's place beside the skill page.
 */
public class UpdateKuangUi extends KuangUi {
	public Label playerMoneyLabel;

	public UpdateKuangUi(ShopLayer shopLayer) {
		super(shopLayer, "update_kuang.png", 0.2f);
		playerMoneyLabel = makeMoneyLabel();
	}
}
