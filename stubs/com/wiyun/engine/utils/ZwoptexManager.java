// Stand-in for the 2D engine (not the engine itself): sprite sheets, each read from its plist (a raw resource)
// into frame names and rectangles; nothing is drawn, so the texture is not kept.
package com.wiyun.engine.utils;

import android.util.Xml;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZwoptexManager {
	private static final Map<String, Map<String, WYRect>> sheets = new HashMap<String, Map<String, WYRect>>();

	/**
	 * Reads the frames dictionary: each frame's name key and, under it, its "frame" string
	 * "{{x,y},{w,h}}", in sheet order.
	 */
	public static void addZwoptex(String key, int plistId, Texture2D texture) {
		Map<String, WYRect> frames = new LinkedHashMap<String, WYRect>();
		try (InputStream in = Director.getInstance().getContext().getResources().openRawResource(plistId)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			String tag = null, name = null;
			boolean frame = false;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					tag = parser.getName();
				} else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
					frame = "frame".equals(parser.getText());
					name = frame ? name : parser.getText();
				} else if (event == XmlPullParser.TEXT && "string".equals(tag) && frame) {
					String[] n = parser.getText().replaceAll("[{} ]", "").split(",");
					frames.put(name, new WYRect(Float.parseFloat(n[0]), Float.parseFloat(n[1]),
							Float.parseFloat(n[2]), Float.parseFloat(n[3])));
					frame = false;
				} else if (event == XmlPullParser.END_TAG) {
					tag = null;
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("sheet " + key, e);
		}
		sheets.put(key, frames);
	}

	public static void removeZwoptex(String key) {
		sheets.remove(key);
	}

	public static boolean hasZwoptex(String key) {
		return sheets.containsKey(key);
	}

	public static String[] getFrameNames(String key) {
		return sheets.get(key).keySet().toArray(new String[0]);
	}

	public static WYRect getFrameRect(String key, String frameName) {
		WYRect rect = sheets.get(key).get(frameName);
		if (rect == null) {
			throw new IllegalArgumentException("no frame " + frameName + " in " + key);
		}
		return rect;
	}

	/**
	 * A sprite of the frame of that name, from whichever sheet holds it.
	 */
	public static Sprite makeSprite(String frameName) {
		for (Map<String, WYRect> frames : sheets.values()) {
			WYRect rect = frames.get(frameName);
			if (rect != null) {
				Sprite sprite = new Sprite();
				sprite.setContentSize(rect.width, rect.height);
				return sprite;
			}
		}
		throw new IllegalArgumentException("no frame " + frameName);
	}
}
