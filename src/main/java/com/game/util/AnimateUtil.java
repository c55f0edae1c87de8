/*
 * Builds the game's sprite animations once, at construction: the bomb, the blast's center, end and
 * middle pieces, the wood-box burst, and the player's four walking directions plus two death
 * sequences. The constructor first takes the activity from the layer's scene, then each init
 * method makes one Animation per sheet, adding a frame rect per frame name, where the rect is
 * found by a string resource formatted with gameMainLayer.getFrameIndex. Each result is wrapped by
 * Animate.make, kept in a public field for callers and also in animateList, which release walks.
 */
package com.game.util;

import android.util.Log;

import com.game.layer.GameMainLayer;
import com.greatgame.bombermanhero.MainActivity;
import com.greatgame.bombermanhero.R;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画管理类
 * */
public class AnimateUtil {

	/**
	 * Supplies getFrameIndex for every frame name built here and is the path to the activity.
	 */
	GameMainLayer gameMainLayer;
	public Animate playerDownAnimate;
	public Animate playerUpAnimate;
	public Animate playerLeftAnimate;
	public Animate playerRightAnimate;
	public Animate playerDeadBombAnimate;//火球炸
	public Animate playerDeadZombieAnimate;//僵尸咬
	public Animate bombAnimate;
	public Animate boom_center_Animate;
	public Animate boom_end_left_Animate;
	public Animate boom_end_right_Animate;
	public Animate boom_end_top_Animate;
	public Animate boom_end_bottom_Animate;
	public Animate boom_middle_h_Animate;
	public Animate boom_middle_v_Animate;
	public Animate bomb_woodbox_Animate;
	MainActivity mainActivity;
	/**
	 * Gets every Animate made here, fifteen in all, so release can reach each without naming the
	 * fields.
	 */
	List<Animate> animateList;// 方便释放动画

	public AnimateUtil(GameMainLayer gameMainLayer) {
		this.gameMainLayer = gameMainLayer;
		// initDatas must run first: the other init methods read mainActivity and add to
		// animateList, both null until it runs.
		initDatas();
		initPlayerAnimates();
		initBombAnimate();
		initWoodboxBoomAnimate();
	}

	private void initDatas() {
		animateList = new ArrayList<Animate>();
		// Read through the layer's scene, so the scene's mainActivity must already be set when
		// this object is built.
		this.mainActivity = gameMainLayer.gameScence.mainActivity;
	}

	private void initBombAnimate() {
		Animation animation = (Animation) new Animation(0).autoRelease();
		// Only the count of frame names is used; the i-th name is rebuilt from a string resource
		// formatted with getFrameIndex(i + 1), so numbering starts at 1. At 0.1 s per frame, a
		// sheet of 4 names gives frames 1 to 4 and a 0.4 s animation.
		for (int i = 0; i < ZwoptexManager
				.getFrameNames(Constance.BOMB_FRAMES).length; i++) {
			animation
					.addFrame(
							0.1f,
							ZwoptexManager.getFrameRect(
									Constance.BOMB_FRAMES,
									mainActivity.getString(R.string.bomb_frames,
											gameMainLayer.getFrameIndex(i + 1))));
		}
		// Wraps the finished Animation as a playable action; field and list both keep it.
		bombAnimate = Animate.make(animation);
		animateList.add(bombAnimate);

		// boom_center_frames
		animation = (Animation) new Animation(0).autoRelease();
		// The variable is reused, so each blast piece gets a fresh Animation; all blast pieces run
		// faster, at 0.06 s per frame.
		for (int i = 0; i < ZwoptexManager.getFrameNames(
				Constance.BOOM_CENTER_FRAMES).length; i++) {
			animation.addFrame(
					0.06f,
					ZwoptexManager.getFrameRect(
							Constance.BOOM_CENTER_FRAMES,
							mainActivity.getString(R.string.boom_center_frames,
									gameMainLayer.getFrameIndex(i + 1))));
		}
		boom_center_Animate = Animate.make(animation);
		animateList.add(boom_center_Animate);

		// boom_end_bottom_frames 尽头位置动画
		animation = (Animation) new Animation(0).autoRelease();
		// The four end pieces share one pattern, differing only in their sheet constant and string
		// resource.
		for (int i = 0; i < ZwoptexManager.getFrameNames(
				Constance.BOOM_END_BOTTOM_FRAMES).length; i++) {
			animation
					.addFrame(
							0.06f,
							ZwoptexManager.getFrameRect(
									Constance.BOOM_END_BOTTOM_FRAMES,
									mainActivity
											.getString(
													R.string.boom_end_bottom_frames,
													gameMainLayer.getFrameIndex(i + 1))));
		}
		boom_end_bottom_Animate = Animate.make(animation);
		animateList.add(boom_end_bottom_Animate);

		// boom_end_top_frames 尽头位置动画
		animation = (Animation) new Animation(0).autoRelease();
		for (int i = 0; i < ZwoptexManager.getFrameNames(
				Constance.BOOM_END_TOP_FRAMES).length; i++) {
			animation
					.addFrame(
							0.06f,
							ZwoptexManager.getFrameRect(
									Constance.BOOM_END_TOP_FRAMES,
									mainActivity.getString(
											R.string.boom_end_top_frames,
											gameMainLayer.getFrameIndex(i + 1))));
		}
		boom_end_top_Animate = Animate.make(animation);
		animateList.add(boom_end_top_Animate);

		// boom_end_left_frames 尽头位置动画
		animation = (Animation) new Animation(0).autoRelease();
		for (int i = 0; i < ZwoptexManager.getFrameNames(
				Constance.BOOM_END_LEFT_FRAMES).length; i++) {
			animation
					.addFrame(
							0.06f,
							ZwoptexManager.getFrameRect(
									Constance.BOOM_END_LEFT_FRAMES,
									mainActivity
											.getString(
													R.string.boom_end_left_frames,
													gameMainLayer.getFrameIndex(i + 1))));
		}
		boom_end_left_Animate = Animate.make(animation);
		animateList.add(boom_end_left_Animate);

		// boom_end_right_frames 尽头位置动画
		animation = (Animation) new Animation(0).autoRelease();
		for (int i = 0; i < ZwoptexManager.getFrameNames(
				Constance.BOOM_END_RIGHT_FRAMES).length; i++) {
			animation
					.addFrame(
							0.06f,
							ZwoptexManager.getFrameRect(
									Constance.BOOM_END_RIGHT_FRAMES,
									mainActivity
											.getString(
													R.string.boom_end_right_frames,
													gameMainLayer.getFrameIndex(i + 1))));
		}
		boom_end_right_Animate = Animate.make(animation);
		animateList.add(boom_end_right_Animate);

		// boom_middle_h_frames
		animation = (Animation) new Animation(0).autoRelease();
		// Middle pieces come in a horizontal and a vertical form, built the same way.
		for (int i = 0; i < ZwoptexManager.getFrameNames(
				Constance.BOOM_MIDDLE_HORIZONTAL_FRAMES).length; i++) {
			animation.addFrame(
					0.06f,
					ZwoptexManager.getFrameRect(
							Constance.BOOM_MIDDLE_HORIZONTAL_FRAMES,
							mainActivity.getString(
									R.string.boom_middle_h_frames,
									gameMainLayer.getFrameIndex(i + 1))));
		}
		boom_middle_h_Animate = Animate.make(animation);
		animateList.add(boom_middle_h_Animate);

		// boom_middle_v_frames
		animation = (Animation) new Animation(0).autoRelease();
		for (int i = 0; i < ZwoptexManager.getFrameNames(
				Constance.BOOM_MIDDLE_VERTICAL_FRAMES).length; i++) {
			animation.addFrame(
					0.06f,
					ZwoptexManager.getFrameRect(
							Constance.BOOM_MIDDLE_VERTICAL_FRAMES,
							mainActivity.getString(
									R.string.boom_middle_v_frames,
									gameMainLayer.getFrameIndex(i + 1))));
		}
		boom_middle_v_Animate = Animate.make(animation);
		animateList.add(boom_middle_v_Animate);
	}

	// boom_woodbox_frames 炸木箱动画
	private void initWoodboxBoomAnimate() {
		// Unlike the others, frame indices here start at 2 via getFrameIndex(i + 2) while the loop
		// still runs once per name: 5 names give indices 2 to 6.
		Animation animation = (Animation) new Animation(0).autoRelease();
		for (int i = 0; i < ZwoptexManager.getFrameNames(
				Constance.BOOM_WOODBOX_FRAMES).length; i++) {
			animation.addFrame(0.06f,
					ZwoptexManager.getFrameRect(Constance.BOOM_WOODBOX_FRAMES,
							mainActivity.getString(R.string.boom_woodbox_frames,
									gameMainLayer.getFrameIndex(i + 2))));
		}
		bomb_woodbox_Animate = Animate.make(animation);
		animateList.add(bomb_woodbox_Animate);
	}

	/**
	 * 初始化玩家动画
	 * */
	private void initPlayerAnimates() {
		// Walk resources by slot: 0 top, 1 bottom, 2 left, 3 right; the up animation reads slot 0
		// and down reads slot 1.
		int[] playerFrameStringsIds = new int[4];
		int playerDeadBombFrameStringsId = 0;
		int playerDeadFromZombieFrameStringsId = 0;
		// Only type 0 sets the resource ids; any other type goes to default and leaves every id at
		// 0.
		switch (Constance.PLAYERTYPE) {
		case 0:// 士兵
			playerFrameStringsIds[0] = R.string.soldier_top_frames;
			playerFrameStringsIds[1] = R.string.soldier_bot_frames;
			playerFrameStringsIds[2] = R.string.soldier_left_frames;
			playerFrameStringsIds[3] = R.string.soldier_right_frames;
			playerDeadBombFrameStringsId = R.string.solder_dead_frames;
			playerDeadFromZombieFrameStringsId = R.string.soldier_dead_from_zombie_frames;
			break;

		default:
			break;
		}
		Animation animation;
		// One sheet holds all four directions, so each gets a quarter of its names by integer
		// division: 16 names give 4 frames each, and 18 give 4, the extra two unused.
		int playerDirectionAnimCount = ZwoptexManager
				.getFrameNames(Constance.PLAYER_FRAMES).length / 4;
		// 角色上
		animation = (Animation) new Animation(0).autoRelease();
		// Walking frames run at 0.1 s each and are numbered from 1.
		for (int i = 0; i < playerDirectionAnimCount; i++) {
			animation
					.addFrame(
							0.1f,
							ZwoptexManager.getFrameRect(
									Constance.PLAYER_FRAMES,
									mainActivity
											.getString(
													playerFrameStringsIds[0],
													gameMainLayer.getFrameIndex(i + 1))));
		}
		playerUpAnimate = Animate.make(animation);
		animateList.add(playerUpAnimate);
		// 角色下
		animation = (Animation) new Animation(0).autoRelease();
		for (int i = 0; i < playerDirectionAnimCount; i++) {
			animation
					.addFrame(
							0.1f,
							ZwoptexManager.getFrameRect(
									Constance.PLAYER_FRAMES,
									mainActivity
											.getString(
													playerFrameStringsIds[1],
													gameMainLayer.getFrameIndex(i + 1))));
		}
		playerDownAnimate = Animate.make(animation);
		animateList.add(playerDownAnimate);
		// 角色左
		animation = (Animation) new Animation(0).autoRelease();
		// Left and right follow the same pattern with slots 2 and 3.
		for (int i = 0; i < playerDirectionAnimCount; i++) {
			animation
					.addFrame(
							0.1f,
							ZwoptexManager
									.getFrameRect(
											Constance.PLAYER_FRAMES,
											mainActivity
													.getString(
															playerFrameStringsIds[2],
															gameMainLayer
																	.getFrameIndex(i + 1))));
		}
		playerLeftAnimate = Animate.make(animation);
		animateList.add(playerLeftAnimate);
		// 角色右
		animation = (Animation) new Animation(0).autoRelease();
		for (int i = 0; i < playerDirectionAnimCount; i++) {
			animation
					.addFrame(
							0.1f,
							ZwoptexManager
									.getFrameRect(
											Constance.PLAYER_FRAMES,
											mainActivity
													.getString(
															playerFrameStringsIds[3],
															gameMainLayer
																	.getFrameIndex(i + 1))));
		}
		playerRightAnimate = Animate.make(animation);
		animateList.add(playerRightAnimate);
		// 死亡火球
		animation = (Animation) new Animation(0).autoRelease();
		// Each death sequence counts frames from its own sheet and plays at 0.08 s per frame.
		for (int i = 0; i < ZwoptexManager.getFrameNames(
				Constance.PLAYER_BOMB_DEAD_FRAMES).length; i++) {
			animation
					.addFrame(
							0.08f,
							ZwoptexManager
									.getFrameRect(
											Constance.PLAYER_BOMB_DEAD_FRAMES,
											mainActivity
													.getString(
															playerDeadBombFrameStringsId,
															gameMainLayer
																	.getFrameIndex(i + 1))));
		}
		playerDeadBombAnimate = Animate.make(animation);
		animateList.add(playerDeadBombAnimate);

		// 死亡僵尸
		animation = (Animation) new Animation(0).autoRelease();
		// Zombie death mirrors the fireball one, using its own sheet and resource id.
		for (int i = 0; i < ZwoptexManager.getFrameNames(
				Constance.PLAYER_ZOMBIE_DEAD_FRAMES).length; i++) {
			animation
					.addFrame(
							0.08f,
							ZwoptexManager
									.getFrameRect(
											Constance.PLAYER_ZOMBIE_DEAD_FRAMES,
											mainActivity
													.getString(
															playerDeadFromZombieFrameStringsId,
															gameMainLayer
																	.getFrameIndex(i + 1))));
		}
		playerDeadZombieAnimate = Animate.make(animation);
		animateList.add(playerDeadZombieAnimate);
	}

	/**
	 * Calls autoRelease on each Animate in animateList; the list and the fields keep their
	 * references afterward.
	 */
	public void release() {
		for (int i = 0; i < animateList.size(); i++) {
			animateList.get(i).autoRelease();
		}
		Log.d("AnimateUtil", "release finish");
	}
}
