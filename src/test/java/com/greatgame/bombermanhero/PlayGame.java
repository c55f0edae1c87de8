package com.greatgame.bombermanhero;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ads.AdService;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command: Robolectric starts MainActivity as Android would, the screen is printed, then
 * each word of -Dpress is done in turn, printing the screen after it. "tap" touches the screen,
 * "backkey" is the back key, "ok" presses the open dialog's button, and any other word presses the
 * shown button whose handler has that name; a word that names no shown button is said so, and the
 * run goes on. The tests take the same steps.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

	@Test
	public void play() {
		MainActivity activity = launch();
		int requests = 0;
		for (String word : ("launch " + System.getProperty("press", "")).split("[\\s,]+")) {
			try {
				if (!word.equals("launch")) {
					step(activity, word);
				}
				System.out.println("> " + word + "\n" + screen(activity));
			} catch (NoShownButton e) {
				System.out.println("> " + word + "\n" + e.getMessage());
			}
			for (; requests < AdService.requests.size(); requests++) {
				System.out.println("ad service: " + AdService.requests.get(requests));
			}
		}
	}

	/**
	 * Starts the game as Android would, as a new process: the engine's sound and the ad service
	 * keep nothing from before. The device's music stream stands at 9 of 15, its alarm stream at 6.
	 */
	public static MainActivity launch() {
		AudioManager.stopBackgroundMusic();
		AdService.requests.clear();
		android.media.AudioManager device = RuntimeEnvironment.getApplication().getSystemService(android.media.AudioManager.class);
		device.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 9, 0);
		device.setStreamVolume(android.media.AudioManager.STREAM_ALARM, 6, 0);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	public static void step(MainActivity activity, String word) {
		if (word.equals("tap")) {
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		} else if (word.equals("backkey")) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else if (word.equals("ok")) {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		} else {
			Button button = find(Director.getInstance().getRunningScene(), word);
			if (button == null) {
				throw new NoShownButton(word);
			}
			button.press();
		}
		idle();
	}

	/** A word that names no shown button: the tests fail on it, the start command says so and goes on. */
	static class NoShownButton extends IllegalArgumentException {
		NoShownButton(String word) {
			super("no shown button " + word);
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Button find(Node node, String handler) {
		for (Button button : shown(node, Button.class, new ArrayList<Button>())) {
			if (handler.equals(button.getHandler())) {
				return button;
			}
		}
		return null;
	}

	static <T extends Node> List<T> shown(Node node, Class<T> type, List<T> out) {
		if (type.isInstance(node) && node.isShown()) {
			out.add(type.cast(node));
		}
		for (Node child : node.getChildren()) {
			shown(child, type, out);
		}
		return out;
	}

	static String screen(MainActivity activity) {
		Node scene = Director.getInstance().getRunningScene();
		StringBuilder out = new StringBuilder("scene: " + (scene == null ? "none" : scene.getClass().getSimpleName()));
		if (scene != null) {
			out.append("\nbuttons:");
			for (Button button : shown(scene, Button.class, new ArrayList<Button>())) {
				out.append(button.isEnabled() ? " " + button.getHandler() : "");
			}
			List<String> texts = new ArrayList<String>();
			for (Label label : shown(scene, Label.class, new ArrayList<Label>())) {
				texts.add(label.getText());
			}
			out.append(texts.isEmpty() ? "" : "\ntexts: " + String.join(" | ", texts));
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			out.append("\ndialog: ").append(shadowOf(dialog).getMessage());
		}
		out.append("\nsound: music ").append(AudioManager.getBackgroundMusic() == 0 ? "stopped" : "playing")
				.append(" at ").append(AudioManager.getBackgroundVolume()).append(", effects at ")
				.append(AudioManager.getEffectVolume());
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null) {
			Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
			out.append("\nstarted: ").append(started.toUri(0)).append(inner == null ? "" : " of " + inner.toUri(0));
		}
		if (activity.isFinishing()) {
			out.append("\nactivity finished");
		}
		return out.toString();
	}
}
