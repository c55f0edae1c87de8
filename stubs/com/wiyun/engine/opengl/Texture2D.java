// Stand-in for the 2D engine (not the engine itself): a picture of the resources, kept only as its id and size.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Director;

public class Texture2D extends BaseObject {
	int id, width, height;

	public static Texture2D makePNG(int id) {
		Texture2D texture = new Texture2D();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), id, options);
		texture.id = id;
		texture.width = options.outWidth;
		texture.height = options.outHeight;
		return texture;
	}

	public static Texture2D makeJPG(int id) {
		return makePNG(id);
	}

	public int getId() {
		return id;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
