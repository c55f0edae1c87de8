/*
 * Robolectric test that plays through to the game screen and checks that each animation the game
 * layer builds holds the expected named frames of its sheet at the expected frame time, and that
 * leaving the game unregisters the sheets.
 */
package com.game.util;

import static com.greatgame.bombermanhero.PlayGame.launch;
import static com.greatgame.bombermanhero.PlayGame.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.game.scence.GameScence;
import com.greatgame.bombermanhero.MainActivity;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.utils.ZwoptexManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimateUtilTest {

	/**
	 * The animation holds the named frames of the sheet, in order, each for that time.
	 */
	static void assertFrames(Animate animate, String sheet, float duration, String... frames) {
		// Fails first on a count mismatch, then on the first frame or time that differs.
		Animation animation = animate.getAnimation();
		assertEquals(frames.length, animation.getFrameCount());
		for (int i = 0; i < frames.length; i++) {
			// assertSame: the frame must be the very rect object the sheet keeps under that name,
			// not an equal copy.
			assertSame(ZwoptexManager.getFrameRect(sheet, frames[i]), animation.getFrame(i));
			assertEquals(duration, animation.getDuration(i), 0);
		}
	}

	@Test
	public void gameScreenBuildsTheAnimationsFromTheSheets() {
		MainActivity activity = launch();
		// These four steps lead from the title through level select and the shop to the game.
		for (String word : new String[] { "tap", "startGame", "selectLevel", "next" }) {
			step(activity, word);
		}
		GameScence game = (GameScence) Director.getInstance().getRunningScene();
		// The main layer is the scene's first child and the control layer its second.
		assertSame(game.gameMainLayer, game.getChildren().get(0));
		assertSame(game.gameControlLayer, game.getChildren().get(1));
		AnimateUtil animates = game.gameMainLayer.animateUtil;
		// The walk animations alternate two frames at 0.1 s each, a 0.2 s cycle.
		assertFrames(animates.playerUpAnimate, Constance.PLAYER_FRAMES, 0.1f, "soldier_top_01.png", "soldier_top_02.png");
		assertFrames(animates.playerDownAnimate, Constance.PLAYER_FRAMES, 0.1f, "soldier_bot_01.png", "soldier_bot_02.png");
		assertFrames(animates.playerLeftAnimate, Constance.PLAYER_FRAMES, 0.1f, "soldier_left_01.png", "soldier_left_02.png");
		assertFrames(animates.playerRightAnimate, Constance.PLAYER_FRAMES, 0.1f, "soldier_right_01.png", "soldier_right_02.png");
		// Deaths use 0.08 s frames, the bomb 0.1 s, and the explosion pieces 0.06 s.
		assertFrames(animates.playerDeadBombAnimate, Constance.PLAYER_BOMB_DEAD_FRAMES, 0.08f, "soldier_dead_01.png");
		assertFrames(animates.playerDeadZombieAnimate, Constance.PLAYER_ZOMBIE_DEAD_FRAMES, 0.08f, "soldier_zombie_dead_01.png");
		assertFrames(animates.bombAnimate, Constance.BOMB_FRAMES, 0.1f, "bomb_01.png");
		assertFrames(animates.boom_center_Animate, Constance.BOOM_CENTER_FRAMES, 0.06f, "boom_center_01.png");
		assertFrames(animates.boom_end_bottom_Animate, Constance.BOOM_END_BOTTOM_FRAMES, 0.06f, "boom_end_bottom_01.png");
		assertFrames(animates.boom_end_top_Animate, Constance.BOOM_END_TOP_FRAMES, 0.06f, "boom_end_top_01.png");
		assertFrames(animates.boom_end_left_Animate, Constance.BOOM_END_LEFT_FRAMES, 0.06f, "boom_end_left_01.png");
		assertFrames(animates.boom_end_right_Animate, Constance.BOOM_END_RIGHT_FRAMES, 0.06f, "boom_end_right_01.png");
		assertFrames(animates.boom_middle_h_Animate, Constance.BOOM_MIDDLE_HORIZONTAL_FRAMES, 0.06f, "boom_middle_h_01.png");
		assertFrames(animates.boom_middle_v_Animate, Constance.BOOM_MIDDLE_VERTICAL_FRAMES, 0.06f, "boom_middle_v_01.png");
		// The wood box's one frame is numbered 02, not 01.
		assertFrames(animates.bomb_woodbox_Animate, Constance.BOOM_WOODBOX_FRAMES, 0.06f, "boom_woodbox_02.png");
		// Popping the game scene runs the main layer's jOnExit, which unregisters the sheets.
		Director.getInstance().popScene();
		assertFalse(ZwoptexManager.hasZwoptex(Constance.PLAYER_FRAMES));
	}
}
