/*
 * The equipment page's frame, placed at 0.6 of the shop layer's width.
 */
package com.boomman.shoplayerui;

import com.game.layer.ShopLayer;

public class EquipKuangUi extends KuangUi {

	public EquipKuangUi(ShopLayer shopLayer) {
		super(shopLayer, "equip_kuang.png", 0.6f);
	}
}
