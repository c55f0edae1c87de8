/*
 * Robolectric tests of the start screen: the first tap that swaps the animated start button for
 * the menus, each menu button's effect on scenes, sounds, intents and ad requests, and the music
 * and effect switches, whose off state survives a relaunch.
 */
package com.game.layer;

import static com.greatgame.bombermanhero.PlayGame.launch;
import static com.greatgame.bombermanhero.PlayGame.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ads.AdService;
import com.game.scence.HelpScence;
import com.game.scence.SelectLevelScence;
import com.game.scence.StartScence;
import com.greatgame.bombermanhero.MainActivity;
import com.greatgame.bombermanhero.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.Function;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class StartLayerTest {
	MainActivity activity = launch();

	/**
	 * Reads the start layer from the running scene, so it only works while a StartScence runs.
	 */
	StartLayer startLayer() {
		return ((StartScence) Director.getInstance().getRunningScene()).startLayer;
	}

	@Test
	public void tapShowsTheMenusOnce() {
		StartLayer layer = startLayer();
		// Before the tap the start button runs an action; the tap hides it and stops the action.
		assertTrue(layer.startButton.hasRunningActions());
		step(activity, "tap");
		assertFalse(layer.startButton.isVisible());
		assertFalse(layer.startButton.hasRunningActions());
		for (Button button : Arrays.asList(layer.startGameButton, layer.helpButton, layer.moreButton, layer.exitButton,
				layer.settingButton, layer.shareButton, layer.rateButton, layer.rankButton)) {
			assertTrue(button.isShown());
		}
		// The start screen's background music is playing once the menus show.
		assertEquals(R.raw.startlay_bg, AudioManager.getBackgroundMusic());
		step(activity, "tap");
		// Making the start screen sends messages 1 and 6, and showing the menus sends 0; the
		// second tap adds nothing, so the menus show only once.
		assertEquals(Arrays.asList("message 1", "message 6", "message 0"), AdService.requests);
	}

	@Test
	public void startGameStopsTheMusicAndOpensLevelSelect() {
		step(activity, "tap");
		step(activity, "startGame");
		// Starting the game leaves no background music, reported as 0.
		assertEquals(0, AudioManager.getBackgroundMusic());
		assertEquals(R.raw.startlay_press, AudioManager.getLastEffect());
		assertTrue(Director.getInstance().getRunningScene() instanceof SelectLevelScence);
	}

	@Test
	public void helpAndItsBackButton() {
		StartScence start = (StartScence) Director.getInstance().getRunningScene();
		step(activity, "tap");
		step(activity, "help");
		assertTrue(Director.getInstance().getRunningScene() instanceof HelpScence);
		// The back key leaves help running; only its button pops it.
		step(activity, "backkey");
		assertTrue(Director.getInstance().getRunningScene() instanceof HelpScence);
		step(activity, "back");
		// The pop returns the very start scene that pushed help, not a new one.
		assertSame(start, Director.getInstance().getRunningScene());
	}

	@Test
	public void settingSlidesOutAndBackAndIgnoresPressesDuringASlide() {
		StartLayer layer = startLayer();
		step(activity, "tap");
		float closed = layer.settingButton.getPositionX();
		step(activity, "setting");
		// Open position: the closed x plus the setting button's width, less 0.72 of the share
		// button's width.
		float open = closed + layer.settingButton.getWidth() - layer.shareButton.getWidth() * 0.72f;
		assertEquals(open, layer.settingButton.getPositionX(), 0.01f);
		step(activity, "setting");
		assertEquals(closed, layer.settingButton.getPositionX(), 0.01f);
		// Forcing a slide in progress and clearing the last sound shows that a press then still
		// plays its sound but does not move the button.
		layer.isMoving = true;
		AudioManager.playEffect(0);
		step(activity, "setting");
		assertEquals(closed, layer.settingButton.getPositionX(), 0.01f);
		assertEquals(R.raw.startlay_press, AudioManager.getLastEffect());
	}

	/**
	 * Off: the off picture, volume 0, kept across a restart; on: the on picture and the volume of
	 * the device's stream (PlayGame.launch sets music at 9 of 15 and alarm at 6 of 7).
	 */
	void toggle(String handler, Function<StartLayer, Button> button, int on, int off, Supplier<Float> volume,
			Supplier<Boolean> stored, float deviceVolume) {
		step(activity, "tap");
		step(activity, "setting");
		step(activity, handler);
		assertEquals(off, button.apply(startLayer()).getTexture().getId());
		assertEquals(0, volume.get(), 0);
		// A relaunch must apply the stored off state before any press.
		activity = launch();
		assertFalse(stored.get());
		assertEquals(off, button.apply(startLayer()).getTexture().getId());
		assertEquals(0, volume.get(), 0);
		step(activity, "tap");
		step(activity, "setting");
		step(activity, handler);
		assertEquals(on, button.apply(startLayer()).getTexture().getId());
		assertEquals(deviceVolume, volume.get(), 0.001f);
		assertTrue(stored.get());
	}

	@Test
	public void musicToggle() {
		// 9 / 15f is the expected music volume, 0.6.
		toggle("musicOn", layer -> layer.musicButton, R.drawable.music_on, R.drawable.music_off,
				AudioManager::getBackgroundVolume, () -> activity.dataUtil.getMusicOn(), 9 / 15f);
	}

	@Test
	public void effectsToggle() {
		// 6 / 7f, about 0.857, is the expected effect volume.
		toggle("audioOn", layer -> layer.audioButton, R.drawable.yinxiao_on, R.drawable.yinxiao_off,
				AudioManager::getEffectVolume, () -> activity.dataUtil.getAudioOn(), 6 / 7f);
	}

	@Test
	public void shareSendsTheShareText() {
		step(activity, "tap");
		step(activity, "share");
		// Share starts a chooser wrapping a send intent that carries the share subject and text
		// strings.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(activity.getString(R.string.share), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.sharecontent), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheStorePage() {
		step(activity, "tap");
		step(activity, "rate");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The store link is built from the app's own package name.
		assertEquals("market://details?id=com.greatgame.bombermanhero", view.getDataString());
	}

	@Test
	public void moreAndRankReachTheAdService() {
		step(activity, "tap");
		step(activity, "more");
		step(activity, "rank");
		// Indices 3 and 4 skip the three messages that the launch and the first tap already sent.
		assertEquals(Arrays.asList("more", "rank"), AdService.requests.subList(3, 5));
	}

	@Test
	public void exitButtonAndBackKeyLeaveTheGame() {
		step(activity, "tap");
		// The exit button finishes the activity; a fresh launch then shows the back key on the
		// start screen does the same.
		step(activity, "exit");
		assertTrue(activity.isFinishing());
		activity = launch();
		step(activity, "backkey");
		assertTrue(activity.isFinishing());
	}
}
