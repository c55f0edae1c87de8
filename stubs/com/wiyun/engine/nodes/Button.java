// Stand-in for the 2D engine (not the engine itself): a button that calls its handler on its target by name.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Button extends Node {
	Object target;
	String handler;
	Texture2D texture;
	boolean enabled = true;

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String handler) {
		Button button = new Button();
		button.setContentSize(normal.getWidth(), normal.getHeight());
		button.target = target;
		button.handler = handler;
		return button;
	}

	public static Button make(int normal, int selected, Object target, String handler) {
		Texture2D texture = Texture2D.makePNG(normal);
		Button button = make(Sprite.make(texture), null, null, null, target, handler);
		button.texture = texture;
		return button;
	}

	public void setTexture(Texture2D normal, Texture2D selected, Texture2D disabled, Texture2D focused) {
		texture = normal;
	}

	public Texture2D getTexture() {
		return texture;
	}

	public String getHandler() {
		return handler;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setClickScale(float scale) {
	}

	/**
	 * What a touch on the button does: when it is shown and enabled, its handler, a public method
	 * of its target without arguments, is called. Returns whether it was.
	 */
	public boolean press() {
		if (!enabled || !isShown()) {
			return false;
		}
		try {
			target.getClass().getMethod(handler).invoke(target);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("handler " + handler, e);
		}
		return true;
	}
}
