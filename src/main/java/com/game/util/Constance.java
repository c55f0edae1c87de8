/*
 * Shared constants: the keys under which sprite sheets are registered with and removed from
 * ZwoptexManager, and the current player type.
 */
package com.game.util;

public class Constance {
	// Keys of the sprite sheets registered with ZwoptexManager
	public static final String KAISHITEX = "startlayer_tex";
	/**
	 * Leaving the shop by next or by home unregisters this key, as the shop tests check.
	 */
	public static final String SHANGDIANTEX = "shoplayer_tex";
	/**
	 * From here down, the keys match GameMainLayer.SHEETS, which registers them when the game
	 * layer is made and removes them in jOnExit.
	 */
	public static final String BOMB_FRAMES = "bomb_frames";
	public static final String BOOM_CENTER_FRAMES = "boom_center_frames";
	public static final String BOOM_END_BOTTOM_FRAMES = "boom_end_bottom_frames";
	public static final String BOOM_END_TOP_FRAMES = "boom_end_top_frames";
	public static final String BOOM_END_LEFT_FRAMES = "boom_end_left_frames";
	public static final String BOOM_END_RIGHT_FRAMES = "boom_end_right_frames";
	public static final String BOOM_MIDDLE_HORIZONTAL_FRAMES = "boom_middle_h_frames";
	public static final String BOOM_MIDDLE_VERTICAL_FRAMES = "boom_middle_v_frames";
	public static final String BOOM_WOODBOX_FRAMES = "boom_woodbox_frames";
	public static final String PLAYER_FRAMES = "player_frames";
	public static final String PLAYER_BOMB_DEAD_FRAMES = "player_bomb_dead_frames";
	public static final String PLAYER_ZOMBIE_DEAD_FRAMES = "player_zombie_dead_frames";
	// The player type; 0 is the soldier
	public static int PLAYERTYPE = 0;
}
