package com.boomman.shoplayerui;

import com.game.layer.ShopLayer;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * A panel of the shop: a frame of the shop sheet on the shop layer, shown or hidden whole.
 */
public class KuangUi {
	ShopLayer shopLayer;
	public Sprite kuangSprite;

	KuangUi(ShopLayer shopLayer, String frameName, float x) {
		this.shopLayer = shopLayer;
		kuangSprite = (Sprite) ZwoptexManager.makeSprite(frameName).autoRelease();
		kuangSprite.setPosition(shopLayer.size.width * x, shopLayer.size.height * 0.55f);
		shopLayer.addChild(kuangSprite, 1);
	}

	public void show(boolean show) {
		kuangSprite.setVisible(show);
	}

	/**
	 * The player's coins, at the top of the panel; ShopLayer.updateGoldMoney keeps it up to date.
	 */
	Label makeMoneyLabel() {
		Label label = (Label) Label.make(String.valueOf(shopLayer.mainActivity.dataUtil.getGoldMoney()), 18,
				"gametext.ttf", false, 0, 1).autoRelease();
		label.setPosition(kuangSprite.getWidth() / 2, kuangSprite.getHeight() * 0.9f);
		kuangSprite.addChild(label);
		return label;
	}
}
