// Stand-in for the 2D engine (not the engine itself): a picture, sized by its texture or sheet frame.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	public static Sprite make(Texture2D texture) {
		Sprite sprite = new Sprite();
		sprite.setContentSize(texture.getWidth(), texture.getHeight());
		return sprite;
	}

	public void setAutoFit(boolean autoFit) {
	}

	public void setFlipX(boolean flipX) {
	}
}
