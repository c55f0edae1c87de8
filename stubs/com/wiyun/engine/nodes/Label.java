// Stand-in for the 2D engine (not the engine itself): a line of text in a font of the assets.
package com.wiyun.engine.nodes;

import android.graphics.Typeface;

public class Label extends Node {
	String text;
	float fontSize, lineWidth;

	public static Label make(String text, float fontSize, String fontPath, boolean smooth, float lineWidth, int alignment) {
		Typeface.createFromAsset(Director.getInstance().getContext().getAssets(), fontPath);
		Label label = new Label();
		label.fontSize = fontSize;
		label.lineWidth = lineWidth;
		label.setText(text);
		return label;
	}

	public void setText(String text) {
		this.text = text;
		setContentSize(lineWidth > 0 ? lineWidth : text.length() * fontSize / 2, fontSize);
	}

	public String getText() {
		return text;
	}
}
