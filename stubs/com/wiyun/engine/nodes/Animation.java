// Stand-in for the 2D engine (not the engine itself): the frames of an animation, each a sheet rectangle and a time.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

public class Animation extends BaseObject {
	final List<WYRect> frames = new ArrayList<WYRect>();
	final List<Float> durations = new ArrayList<Float>();

	public Animation(int id) {
	}

	public void addFrame(float duration, WYRect frame) {
		durations.add(duration);
		frames.add(frame);
	}

	public int getFrameCount() {
		return frames.size();
	}

	public WYRect getFrame(int index) {
		return frames.get(index);
	}

	public float getDuration(int index) {
		return durations.get(index);
	}
}
