/*
 * Level select: one centred level button that swaps this scene for the shop, and the shared back
 * button that pops back to the scene below.
 */
package com.game.layer;

import com.game.scence.ShopScence;
import com.greatgame.bombermanhero.MainActivity;
import com.greatgame.bombermanhero.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;

public class SelectLevelLayer extends Layer {
	MainActivity mainActivity;

	public SelectLevelLayer(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		WYSize size = Director.getInstance().getWindowSize();
		Button levelButton = Button.make(R.drawable.level_unpress, R.drawable.level_press, this, "selectLevel");
		levelButton.setPosition(size.width / 2, size.height / 2);
		addChild(levelButton);
		levelButton.autoRelease();
		HelpLayer.addBackButton(this, size);
		autoRelease(true);
	}

	/**
	 * A chosen level goes to the shop first; the shop's next button starts the game.
	 */
	public void selectLevel() {
		AudioManager.playEffect(R.raw.level_click);
		// Replacing rather than pushing means the shop does not stack on top of level select.
		Director.getInstance().replaceScene(new ShopScence(mainActivity));
	}

	public void back() {
		AudioManager.playEffect(R.raw.startlay_press);
		// The tests show this returns to the start screen.
		Director.getInstance().popScene();
	}
}
