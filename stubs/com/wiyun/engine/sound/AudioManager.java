// Stand-in for the 2D engine (not the engine itself): keeps what it is asked to play and at what volume,
// and plays nothing.
package com.wiyun.engine.sound;

public class AudioManager {
	private static int backgroundMusic, lastEffect;
	private static float backgroundVolume = 1, effectVolume = 1;

	public static void preloadEffect(int id, int format) {
	}

	public static void playEffect(int id) {
		lastEffect = id;
	}

	public static int getLastEffect() {
		return lastEffect;
	}

	public static void playBackgroundMusic(int id, int format, int loopCount) {
		backgroundMusic = id;
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = 0;
	}

	/**
	 * The id of the background music playing, 0 for none.
	 */
	public static int getBackgroundMusic() {
		return backgroundMusic;
	}

	public static void setBackgroundVolume(float volume) {
		backgroundVolume = volume;
	}

	public static float getBackgroundVolume() {
		return backgroundVolume;
	}

	public static void setEffectVolume(float volume) {
		effectVolume = volume;
	}

	public static float getEffectVolume() {
		return effectVolume;
	}
}
