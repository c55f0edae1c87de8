/*
 * Shows the help picture centred in the window, with a back button at the top left that plays the
 * press sound and pops this scene. The button helper is shared with the level select layer, and
 * the button reaches each layer through that layer's public back().
 */
package com.game.layer;

import com.greatgame.bombermanhero.MainActivity;
import com.greatgame.bombermanhero.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;

public class HelpLayer extends Layer {
	MainActivity mainActivity;

	public HelpLayer(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		WYSize size = Director.getInstance().getWindowSize();
		Sprite helpSprite = (Sprite) Sprite.make(
				(Texture2D) Texture2D.makePNG(R.drawable.help).autoRelease()).autoRelease();
		helpSprite.setPosition(size.width / 2, size.height / 2);
		addChild(helpSprite);
		addBackButton(this, size);
		autoRelease(true);
	}

	/**
	 * HelpScence and SelectLevelScence swallow the back key, so each has this button, which calls
	 * the layer's back(), at the top left.
	 */
	static void addBackButton(Layer layer, WYSize size) {
		Button backButton = Button.make(R.drawable.back_unpress, R.drawable.back_press, layer, "back");
		// Half the button's size in from the corner puts its edges on the left and top; a 60 by 40
		// button in a 480 by 320 window sits at (30, 300).
		backButton.setPosition(backButton.getWidth() / 2, size.height - backButton.getHeight() / 2);
		layer.addChild(backButton);
		backButton.autoRelease();
	}

	public void back() {
		AudioManager.playEffect(R.raw.startlay_press);
		Director.getInstance().popScene();
	}
}
