/*
 * The skill page's frame, sharing the shop page's 0.6 width position.
 */
package com.boomman.shoplayerui;

import com.game.layer.ShopLayer;

public class SkillKuangUi extends KuangUi {

	public SkillKuangUi(ShopLayer shopLayer) {
		super(shopLayer, "skill_kuang.png", 0.6f);
	}
}
