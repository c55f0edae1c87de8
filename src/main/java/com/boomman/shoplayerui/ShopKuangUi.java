package com.boomman.shoplayerui;

import com.game.layer.ShopLayer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop page: its goods slots and the crystal shop button, which opens the offer wall. Both
 * stand on the shop layer, in its coordinates, so they are shown and hidden with the panel.
 */
public class ShopKuangUi extends KuangUi {
	public Sprite shopKuangSprite;
	public List<GoodsUi> goodsList = new ArrayList<GoodsUi>();
	public Button jinbiButton;

	public ShopKuangUi(ShopLayer shopLayer) {
		super(shopLayer, "shop_kuang.png", 0.6f);
		shopKuangSprite = kuangSprite;
		goodsList.add(new GoodsUi(shopLayer, shopKuangSprite.getPositionX() - shopKuangSprite.getWidth() * 0.25f,
				shopKuangSprite.getPositionY()));
		Sprite jinbiSprite = (Sprite) ZwoptexManager.makeSprite("jinbi.png").autoRelease();
		jinbiButton = Button.make(jinbiSprite, jinbiSprite, jinbiSprite, jinbiSprite, shopLayer, "showWall");
		jinbiButton.setPosition(shopKuangSprite.getPositionX(),
				shopKuangSprite.getPositionY() - shopKuangSprite.getHeight() / 2 + jinbiButton.getHeight());
		shopLayer.addChild(jinbiButton, 2);
		jinbiButton.autoRelease();
	}

	@Override
	public void show(boolean show) {
		super.show(show);
		jinbiButton.setVisible(show);
		for (GoodsUi goods : goodsList) {
			goods.selectKuangSprite.setVisible(show);
		}
	}
}
