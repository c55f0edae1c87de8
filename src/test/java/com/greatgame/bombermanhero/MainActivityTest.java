/*
 * Robolectric tests of the activity's launch path and of the loading scene handing on by
 * scenceType, including what the back key does while loading shows.
 */
package com.greatgame.bombermanhero;

import static com.greatgame.bombermanhero.PlayGame.idle;
import static com.greatgame.bombermanhero.PlayGame.launch;
import static com.greatgame.bombermanhero.PlayGame.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ads.AdService;
import com.game.scence.GameScence;
import com.game.scence.LoadingScence;
import com.game.scence.StartScence;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity = launch();

	/**
	 * Sets where loading should go, then shows a new loading scene.
	 */
	void load(int scenceType) {
		activity.scenceType = scenceType;
		Director.getInstance().replaceScene(new LoadingScence(activity));
	}

	@Test
	public void launchReachesTheStartScreen() {
		assertEquals(0, activity.scenceType);
		assertTrue(Director.getInstance().getRunningScene() instanceof StartScence);
		// Only messages 1 and 6: the menus, which send 0, wait for a tap.
		assertEquals(Arrays.asList("message 1", "message 6"), AdService.requests);
		assertTrue(activity.dataUtil.getMusicOn());
	}

	@Test
	public void loadingHandsOnByScenceType() {
		load(4);
		// The hand-on is posted to the main looper, so it waits until idle() runs the queued work.
		assertTrue(Director.getInstance().getRunningScene() instanceof LoadingScence);
		idle();
		assertTrue(Director.getInstance().getRunningScene() instanceof GameScence);
		load(3);
		idle();
		assertTrue(Director.getInstance().getRunningScene() instanceof StartScence);
	}

	@Test
	public void loadingBackKeyFinishesOnlyAtTypeZero() {
		load(3);
		// At type 3 the back key neither finishes the activity nor stops the hand-on to the start
		// screen.
		step(activity, "backkey");
		assertFalse(activity.isFinishing());
		assertTrue(Director.getInstance().getRunningScene() instanceof StartScence);
		load(0);
		// At type 0 it finishes the activity and leaves no running scene.
		step(activity, "backkey");
		assertTrue(activity.isFinishing());
		assertNull(Director.getInstance().getRunningScene());
	}
}
