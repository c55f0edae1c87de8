// Stand-in for the 2D engine (not the engine itself): textures hold no memory here, so there is nothing to drop.
package com.wiyun.engine.opengl;

public class TextureManager {
	private static final TextureManager instance = new TextureManager();

	public static TextureManager getInstance() {
		return instance;
	}

	public void removeAllTextures() {
	}
}
