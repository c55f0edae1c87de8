package com.game.layer;

import com.game.scence.GameScence;
import com.game.util.AnimateUtil;
import com.game.util.Constance;
import com.greatgame.bombermanhero.R;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.ZwoptexManager;

public class GameMainLayer extends Layer implements INodeVirtualMethods {
	// The game's sprite sheets: each key with its plist (raw) and its texture (drawable), in step.
	private static final String[] SHEETS = { Constance.BOMB_FRAMES, Constance.BOOM_CENTER_FRAMES,
			Constance.BOOM_END_BOTTOM_FRAMES, Constance.BOOM_END_TOP_FRAMES, Constance.BOOM_END_LEFT_FRAMES,
			Constance.BOOM_END_RIGHT_FRAMES, Constance.BOOM_MIDDLE_HORIZONTAL_FRAMES,
			Constance.BOOM_MIDDLE_VERTICAL_FRAMES, Constance.BOOM_WOODBOX_FRAMES, Constance.PLAYER_FRAMES,
			Constance.PLAYER_BOMB_DEAD_FRAMES, Constance.PLAYER_ZOMBIE_DEAD_FRAMES };
	private static final int[] PLISTS = { R.raw.bomb_frames, R.raw.boom_center_frames, R.raw.boom_end_bottom_frames,
			R.raw.boom_end_top_frames, R.raw.boom_end_left_frames, R.raw.boom_end_right_frames,
			R.raw.boom_middle_h_frames, R.raw.boom_middle_v_frames, R.raw.boom_woodbox_frames, R.raw.player_frames,
			R.raw.player_bomb_dead_frames, R.raw.player_zombie_dead_frames };
	private static final int[] TEXTURES = { R.drawable.bomb_frames, R.drawable.boom_center_frames,
			R.drawable.boom_end_bottom_frames, R.drawable.boom_end_top_frames, R.drawable.boom_end_left_frames,
			R.drawable.boom_end_right_frames, R.drawable.boom_middle_h_frames, R.drawable.boom_middle_v_frames,
			R.drawable.boom_woodbox_frames, R.drawable.player_frames, R.drawable.player_bomb_dead_frames,
			R.drawable.player_zombie_dead_frames };
	public GameScence gameScence;
	public AnimateUtil animateUtil;

	/**
	 * gameScence is set first, and the sheets are registered before AnimateUtil reads them.
	 */
	public GameMainLayer(GameScence gameScence) {
		this.gameScence = gameScence;
		for (int i = 0; i < SHEETS.length; i++) {
			Texture2D texture = (Texture2D) Texture2D.makePNG(TEXTURES[i]).autoRelease();
			ZwoptexManager.addZwoptex(SHEETS[i], PLISTS[i], texture);
		}
		animateUtil = new AnimateUtil(this);
		setJavaVirtualMethods(this);
		autoRelease(true);
	}

	/**
	 * The number a frame name carries for a 1-based index: two digits, so 1 gives "01".
	 */
	public String getFrameIndex(int index) {
		return String.format("%02d", index);
	}

	@Override
	public void jOnEnter() {
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
	}

	@Override
	public void jDraw() {
	}

	/**
	 * Releases the animations and the sheets registered in the constructor.
	 */
	@Override
	public void jOnExit() {
		animateUtil.release();
		for (String sheet : SHEETS) {
			ZwoptexManager.removeZwoptex(sheet);
		}
	}
}
