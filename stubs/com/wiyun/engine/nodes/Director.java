// Stand-in for the 2D engine (not the engine itself): runs, pushes, pops and replaces scenes on one activity,
// with the enter and exit calls, and hands the back key and touches to the running scene. Nothing is drawn.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

public class Director {
	private static final Director instance = new Director();
	private final List<Scene> scenes = new ArrayList<Scene>();
	private Context context;

	public static Director getInstance() {
		return instance;
	}

	/**
	 * Sets the engine up on a new activity: its display gives the window, and no scene runs yet.
	 */
	public void attachContext(Context context) {
		this.context = context;
		scenes.clear();
	}

	public Context getContext() {
		return context;
	}

	public WYSize getWindowSize() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new WYSize(metrics.widthPixels, metrics.heightPixels);
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public void runWithScene(Scene scene) {
		scenes.clear();
		show(scene);
	}

	public void pushScene(Scene scene) {
		if (!scenes.isEmpty()) {
			getRunningScene().exit();
		}
		show(scene);
	}

	public void popScene() {
		dropRunningScene();
		if (!scenes.isEmpty()) {
			show(scenes.remove(scenes.size() - 1));
		}
	}

	public void replaceScene(Scene scene) {
		dropRunningScene();
		show(scene);
	}

	private void dropRunningScene() {
		if (!scenes.isEmpty()) {
			scenes.remove(scenes.size() - 1).exit();
		}
	}

	private void show(Scene scene) {
		scenes.add(scene);
		scene.enter();
		scene.enterFinished();
	}

	/**
	 * The back key goes to the running scene when it is key-enabled; true when it was consumed.
	 */
	public boolean onBackKey() {
		Scene scene = getRunningScene();
		return scene != null && scene.keyEnabled && scene.onBackButton();
	}

	/**
	 * A touch goes to the shown, touch-enabled layers of the running scene, the topmost first,
	 * until one consumes it.
	 */
	public boolean onTouch(MotionEvent event) {
		Scene scene = getRunningScene();
		if (scene == null || event.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		for (int i = scene.children.size() - 1; i >= 0; i--) {
			Node node = scene.children.get(i);
			if (node instanceof Layer && node.touchEnabled && node.visible && ((Layer) node).wyTouchesBegan(event)) {
				return true;
			}
		}
		return false;
	}
}
