/*
 * Start-screen layer that preloads sound effects and sets the engine's music and effect volumes
 * from the system stream volumes. It also builds a background, a title, a pulsing start prompt and
 * a set of hidden menu buttons. The first touch anywhere calls startClick, which stops the pulse,
 * starts the background music and fades every menu button in. Each button handles its tap through
 * a method on this layer, named by the string it was created with. Those methods forward to
 * MainActivity, push a scene through Director, or toggle music and effect state saved in
 * mainActivity.dataUtil. The setting button slides open and shut with a pair of MoveBy actions
 * whose callbacks share the isMoving and isOpened flags.
 */
package com.game.layer;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;
import android.view.MotionEvent;

import com.game.scence.HelpScence;
import com.game.scence.SelectLevelScence;
import com.game.util.Constance;
import com.greatgame.bombermanhero.MainActivity;
import com.greatgame.bombermanhero.R;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * Passing this object to setJavaVirtualMethods in the constructor is what routes the engine's node
 * callbacks to the jOnEnter, jDraw and jOnExit overrides below.
 */
public class StartLayer extends Layer implements INodeVirtualMethods {

	/**
	 * Each button is made with a method-name string naming the method on this layer that handles
	 * its tap, so that string and the public method name must stay in step.
	 */
	Button startGameButton, helpButton, moreButton, exitButton, shareButton,
			settingButton, rankButton, startButton, rateButton, musicButton,
			audioButton;

	/**
	 * Window size, cached by initDatas; every layout position in initViews is computed from it, so
	 * it must be set first.
	 */
	public WYSize size;

	/**
	 * Set to true at the end of initViews and not cleared anywhere in this class; while true, a
	 * touch can trigger startClick.
	 */
	boolean isShow;

	public MoveBy moveBy, moveByback;

	/**
	 * isMoving is true while either slide action runs and makes setting() ignore taps; isOpened
	 * records which slide ran last.
	 */
	boolean isMoving, isOpened;

	AudioManager am;

	/**
	 * Fractions from 0 to 1 of the system stream volume: music follows STREAM_MUSIC and effects
	 * follow STREAM_ALARM.
	 */
	float currentMusicVol, currentAudioVol;

	MainActivity mainActivity;

	/**
	 * init() builds every node before the virtual-method hookup and before the two handler
	 * messages are sent to the activity.
	 */
	public StartLayer(MainActivity mainActivity) {
		super();
		musicButton = null;
		audioButton = null;
		this.mainActivity = mainActivity;
		setTouchEnabled(true);
		init();
		setJavaVirtualMethods(this);
		autoRelease(true);
		mainActivity._handler1.sendEmptyMessage(1);
		mainActivity._handler1.sendEmptyMessage(6);

	}

	public void playBgMusic() {
		com.wiyun.engine.sound.AudioManager.playBackgroundMusic(R.raw.startlay_bg, 3, -1);
	}

	public void stopBgMusic() {
		com.wiyun.engine.sound.AudioManager.stopBackgroundMusic();
	}

	public void playPressSound() {
		com.wiyun.engine.sound.AudioManager.playEffect(R.raw.startlay_press);
	}

	/**
	 * Order matters: initDatas must fill size before initViews lays anything out.
	 */
	private void init() {

		initSounds();
		initDatas();
		initViews();
	}

	public void initSounds() {
		com.wiyun.engine.sound.AudioManager.preloadEffect(R.raw.startlay_press, 3);
		com.wiyun.engine.sound.AudioManager.preloadEffect(R.raw.sound_props_press, 2);
		com.wiyun.engine.sound.AudioManager.preloadEffect(R.raw.sound_equip, 2);
		com.wiyun.engine.sound.AudioManager.preloadEffect(R.raw.sound_buy, 2);
		com.wiyun.engine.sound.AudioManager.preloadEffect(R.raw.sound_unequip, 2);
		com.wiyun.engine.sound.AudioManager.preloadEffect(R.raw.sound_update, 2);
		com.wiyun.engine.sound.AudioManager.preloadEffect(R.raw.sound_updatefull, 2);
		com.wiyun.engine.sound.AudioManager.preloadEffect(R.raw.sound_coin, 2);
		com.wiyun.engine.sound.AudioManager.preloadEffect(R.raw.sound_biglevel_selected, 3);
		com.wiyun.engine.sound.AudioManager.preloadEffect(R.raw.level_click, 1);
		com.wiyun.engine.sound.AudioManager.preloadEffect(R.raw.sound_biglevel_selected, 3);

	}

	private void initDatas() {
		size = Director.getInstance().getWindowSize();
	}

	/**
	 * Volume fraction example: a stream with max 15 and current 9 gives 9 / 15 = 0.6 as the engine
	 * volume.
	 */
	private void initViews() {
		am = (AudioManager) mainActivity
				.getSystemService(Context.AUDIO_SERVICE);
		float soundMaxVol = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float soundCurrentVol = am
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		currentMusicVol = soundCurrentVol / soundMaxVol;
		soundMaxVol = am.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		soundCurrentVol = am.getStreamVolume(AudioManager.STREAM_ALARM);
		currentAudioVol = soundCurrentVol / soundMaxVol;
		com.wiyun.engine.sound.AudioManager.setBackgroundVolume(currentMusicVol);
		com.wiyun.engine.sound.AudioManager.setEffectVolume(currentAudioVol);
		Texture2D tex = (Texture2D) Texture2D.makePNG(
				R.drawable.startlayer_tex).autoRelease();
		// The texture must be registered with ZwoptexManager before any makeSprite call below,
		// because makeSprite looks frames up by name in the registered textures.
		ZwoptexManager.addZwoptex(Constance.KAISHITEX,
				R.raw.startlayer_tex, tex);

		Sprite bjSprite = Sprite.make((Texture2D) (Texture2D.makeJPG(
				R.drawable.startbj).autoRelease()));
		// Stretched to the full window and centred, so it covers the screen on any resolution.
		bjSprite.setAutoFit(true);
		bjSprite.setContentSize(size.width, size.height);
		bjSprite.setPosition(size.width / 2, size.height / 2);
		addChild(bjSprite);
		bjSprite.autoRelease();

		Sprite namesSprite = (Sprite) Sprite.make(
				(Texture2D) Texture2D.makePNG(R.drawable.name)
						.autoRelease()).autoRelease();
		// y = height − half the sprite's height, so the title's top edge sits on the window's top
		// edge.
		namesSprite.setPosition(size.width / 2,
				size.height - namesSprite.getHeight() / 2);
		addChild(namesSprite);

		// Uses the same frame for all four button states; it stays hidden until the end of
		// initViews, when it becomes the pulsing start prompt.
		startButton = Button
				.make(ZwoptexManager.makeSprite("start_click.png"),
						ZwoptexManager.makeSprite("start_click.png"),
						ZwoptexManager.makeSprite("start_click.png"),
						ZwoptexManager.makeSprite("start_click.png"), this,
						"startClick");
		startButton.setPosition(size.width * 0.5f, size.height * 0.5f);
		addChild(startButton);
		startButton.setAlpha(0);
		startButton.setVisible(false);
		startButton.autoRelease();

		shareButton = Button.make(
				ZwoptexManager.makeSprite("share_unpress.png"),
				ZwoptexManager.makeSprite("share_press.png"),
				ZwoptexManager.makeSprite("share_unpress.png"),
				ZwoptexManager.makeSprite("share_press.png"), this, "share");
		// With anchorX 1, x is the right edge. At x = 0.72 × width, the left 28% of the button
		// lies off screen. The setting button uses the same x, so both poke out from the left
		// edge.
		shareButton.setAnchorX(1.0f);
		shareButton.setPosition(shareButton.getWidth() * 0.72f, size.height
				* 0.85f
				- shareButton.getHeight() * 1.2f);
		addChild(shareButton);
		shareButton.setVisible(false);
		shareButton.autoRelease();

		settingButton = Button.make(
				ZwoptexManager.makeSprite("setting_unpress.png"),
				ZwoptexManager.makeSprite("setting_press.png"),
				ZwoptexManager.makeSprite("setting_unpress.png"),
				ZwoptexManager.makeSprite("setting_press.png"), this, "setting");
		settingButton.setAnchorX(1.0f);
		settingButton.setPosition(shareButton.getWidth() * 0.72f,
				size.height * 0.85f);
		addChild(settingButton);
		settingButton.setVisible(false);
		settingButton.autoRelease();
		// The saved music flag picks the icon. When the flag is off, the background volume set
		// above is overridden with 0. Both branches use the same "musicOn" callback, which toggles
		// the state.
		if (mainActivity.dataUtil.getMusicOn()) {
			musicButton = Button.make(R.drawable.music_on,
					R.drawable.music_on, this, "musicOn");
		} else {

			com.wiyun.engine.sound.AudioManager.setBackgroundVolume(0);
			musicButton = Button.make(R.drawable.music_off,
					R.drawable.music_off, this, "musicOn");
		}
		// musicButton and audioButton are children of settingButton, so these positions are in its
		// local coordinates and the two buttons slide along with it.
		musicButton.setPosition(settingButton.getWidth() / 2 - p2d(1),
				settingButton.getHeight() / 2 + p2d(1));
		settingButton.addChild(musicButton);
		musicButton.autoRelease();

		if (mainActivity.dataUtil.getAudioOn()) {

			audioButton = Button.make(R.drawable.yinxiao_on,
					R.drawable.yinxiao_on, this, "audioOn");
		} else {

			com.wiyun.engine.sound.AudioManager.setEffectVolume(0);
			audioButton = Button.make(R.drawable.yinxiao_off,
					R.drawable.yinxiao_off, this, "audioOn");
		}
		audioButton.setPosition(audioButton.getWidth() * 0.75f,
				settingButton.getHeight() / 2 + p2d(1));
		settingButton.addChild(audioButton);
		audioButton.autoRelease();

		// Slides right by settingButton width − 0.72 × shareButton width over 0.3 s. With both
		// widths at 100, the right edge moves from 72 to 100, exposing the whole button.
		moveBy = MoveBy.make(0.3f, settingButton.getWidth()
				- shareButton.getWidth() * 0.72f, 0);
		moveBy.setCallback(new Action.Callback() {
			@Override
			public void onStart(int arg0) {
				isMoving = true;
			}

			@Override
			public void onStop(int arg0) {
				isMoving = false;
				// isOpened decides which direction the next tap on the setting button slides.
				isOpened = true;
			}

			@Override
			public void onUpdate(int arg0, float arg1) {
			}
		});
		// The reverse slides back by the same distance. It gets its own callback so that isOpened
		// is cleared when it finishes.
		moveByback = (MoveBy) moveBy.reverse();
		moveByback.setCallback(new Action.Callback() {
			@Override
			public void onStart(int arg0) {
				isMoving = true;
			}

			@Override
			public void onStop(int arg0) {
				isMoving = false;
				isOpened = false;
			}

			@Override
			public void onUpdate(int arg0, float arg1) {
			}
		});

		startGameButton = Button.make(ZwoptexManager
				.makeSprite("start_unpress.png"), ZwoptexManager
				.makeSprite("start_press"), ZwoptexManager
				.makeSprite("start_unpress.png"), ZwoptexManager
				.makeSprite("start_press"), this, "startGame");
		// The menu column hangs off this button at 85% width and 75% height. Help and more each
		// step down by their own height plus 10 dp and sit 20 dp further left; exit sits 10 dp
		// right.
		startGameButton.setPosition(size.width * 0.85f, size.height * 0.75f);
		addChild(startGameButton);
		startGameButton.setVisible(false);
		startGameButton.autoRelease();

		helpButton = Button.make(
				ZwoptexManager.makeSprite("help_unpress.png"),
				ZwoptexManager.makeSprite("help_press.png"),
				ZwoptexManager.makeSprite("help_unpress.png"),
				ZwoptexManager.makeSprite("help_press.png"), this, "help");
		helpButton.setPosition(
				startGameButton.getPositionX() - p2d(20),
				startGameButton.getPositionY() - helpButton.getHeight()
						- p2d(10));
		this.addChild(helpButton);
		helpButton.setVisible(false);
		helpButton.autoRelease();

		moreButton = Button.make(
				ZwoptexManager.makeSprite("more_unpress.png"),
				ZwoptexManager.makeSprite("more_press.png"),
				ZwoptexManager.makeSprite("more_unpress.png"),
				ZwoptexManager.makeSprite("more_press.png"), this, "more");
		moreButton.setPosition(
				startGameButton.getPositionX() - p2d(20),
				helpButton.getPositionY() - moreButton.getHeight() - p2d(10));
		this.addChild(moreButton);
		moreButton.setVisible(false);
		moreButton.autoRelease();

		exitButton = Button.make(
				ZwoptexManager.makeSprite("exit_unpress.png"),
				ZwoptexManager.makeSprite("exit_press.png"),
				ZwoptexManager.makeSprite("exit_unpress.png"),
				ZwoptexManager.makeSprite("exit_press.png"), this, "exit");
		exitButton.setPosition(
				startGameButton.getPositionX() + p2d(10),
				moreButton.getPositionY() - helpButton.getHeight() - p2d(10));
		this.addChild(exitButton);
		exitButton.setVisible(false);
		exitButton.autoRelease();
		rateButton = Button.make(
				ZwoptexManager.makeSprite("rate.png"),
				ZwoptexManager.makeSprite("rate.png"),
				ZwoptexManager.makeSprite("rate.png"),
				ZwoptexManager.makeSprite("rate.png"), this, "rate");

		// Hugs the right edge and sits 5 dp below exit's bottom edge, found from exit's centre
		// minus half of each button's height.
		rateButton.setPosition(
				size.width - rateButton.getHeight() * 0.6f,
				exitButton.getPositionY() - exitButton.getHeight() / 2
						- rateButton.getHeight() / 2 - p2d(5));
		this.addChild(rateButton);
		rateButton.setClickScale(1.1f);
		rateButton.setVisible(false);
		rateButton.autoRelease();

		rankButton = Button.make(R.drawable.rank_unpre,
				R.drawable.rank_pre, this, "rank");
		// y = half its height, so the button's bottom edge rests on the window's bottom edge.
		rankButton.setPosition(rankButton.getHeight() * 0.6f,
				rankButton.getHeight() / 2);
		this.addChild(rankButton);
		rankButton.setVisible(false);
		rankButton.autoRelease();
		startButton.setVisible(true);
		// The prompt is shown but disabled as a button; the layer's touch handler is what calls
		// startClick.
		startButton.setEnabled(false);
		// Fades from alpha 0 to 255 in 0.8 s, then reverses, repeating forever: a 1.6 s pulse.
		FadeTo fadeTo = (FadeTo) FadeTo.make(0.8f, 0, 255)
				.autoRelease();
		FadeTo backFadeTo = (FadeTo) fadeTo.reverse()
				.autoRelease();
		Sequence sequence = (Sequence) Sequence.make(fadeTo, backFadeTo)
				.autoRelease();
		RepeatForever repeatForever = (RepeatForever) RepeatForever
				.make(sequence).autoRelease();
		startButton.runAction(repeatForever);
		isShow = true;

	}

	private void show(Node node) {
		// Fades alpha from 0 to 255 over 0.8 s. Callers make the node visible first, or the fade
		// would not be seen.
		FadeTo fadeTo = (FadeTo) FadeTo.make(0.8f, 0, 255)
				.autoRelease();
		node.runAction(fadeTo);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// A visible share button means the menus are already out. This stops later touches from
		// re-running startClick and restarting the music. Returning true consumes every touch.
		if (isShow && !shareButton.isVisible()) {
			startClick();

		}
		return true;
	}

	public void startClick() {
		if (isShow) {

			playBgMusic();
			// Stops the repeating fade before hiding, so the pulse action does not keep running on
			// a hidden node.
			startButton.stopAllActions();
			startButton.setVisible(false);
			showMenus();
			mainActivity._handler1.sendEmptyMessage(0);
			new Thread() {
				public void run() {
					mainActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
						}

					});
				}
			}.start();

		}
	}

	private void showMenus() {
		startGameButton.setVisible(true);
		helpButton.setVisible(true);
		moreButton.setVisible(true);
		exitButton.setVisible(true);
		settingButton.setVisible(true);
		shareButton.setVisible(true);
		rateButton.setVisible(true);
		rankButton.setVisible(true);
		show(startGameButton);
		show(helpButton);
		show(moreButton);
		show(exitButton);
		show(settingButton);
		show(shareButton);
		show(rateButton);
		show(rankButton);
	}

	public void rate() {
		mainActivity.rate();

	}

	public void rank() {
		mainActivity.rank();
	}

	public void more() {
		mainActivity.more();
	}

	/**
	 * Toggles against the saved flag. Turning on re-reads the system music volume, so a change
	 * made while muted takes effect. Turning off sets the engine volume to 0. Either way the new
	 * state is saved.
	 */
	public void musicOn() {
		if (mainActivity.dataUtil.getMusicOn()) {
			Texture2D texture2d = (Texture2D) Texture2D.makePNG(
					R.drawable.music_off).autoRelease();
			musicButton.setTexture(texture2d, texture2d, texture2d, texture2d);
			com.wiyun.engine.sound.AudioManager.setBackgroundVolume(0);
			mainActivity.dataUtil.setMusic(false);
		} else {

			Texture2D texture2d = (Texture2D) Texture2D
					.makePNG(R.drawable.music_on).autoRelease();
			musicButton.setTexture(texture2d, texture2d, texture2d, texture2d);
			float soundMaxVol = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float soundCurrentVol = am
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			currentMusicVol = soundCurrentVol / soundMaxVol;
			com.wiyun.engine.sound.AudioManager.setBackgroundVolume(currentMusicVol);
			mainActivity.dataUtil.setMusic(true);
		}
	}

	/**
	 * Works the same as musicOn, but for effect volume, the STREAM_ALARM volume and the audio
	 * flag.
	 */
	public void audioOn() {
		if (mainActivity.dataUtil.getAudioOn()) {
			Texture2D texture2d = (Texture2D) Texture2D.makePNG(
					R.drawable.yinxiao_off).autoRelease();
			audioButton.setTexture(texture2d, texture2d, texture2d, texture2d);
			com.wiyun.engine.sound.AudioManager.setEffectVolume(0);
			mainActivity.dataUtil.setAudio(false);
		} else {
			Texture2D texture2d = (Texture2D) Texture2D.makePNG(
					R.drawable.yinxiao_on).autoRelease();
			audioButton.setTexture(texture2d, texture2d, texture2d, texture2d);
			float soundMaxVol = am.getStreamMaxVolume(AudioManager.STREAM_ALARM);
			float soundCurrentVol = am
					.getStreamVolume(AudioManager.STREAM_ALARM);
			currentAudioVol = soundCurrentVol / soundMaxVol;
			com.wiyun.engine.sound.AudioManager.setEffectVolume(currentAudioVol);
			mainActivity.dataUtil.setAudio(true);
		}

	}

	public void setting() {
		// The press sound plays even when the tap is ignored because a slide is still running.
		playPressSound();
		if (!isMoving) {
			if (isOpened) {
				settingButton.runAction(moveByback);
			} else {
				settingButton.runAction(moveBy);
			}
		}
	}

	public void share() {
		playPressSound();
		// Plain-text share sheet; R.string.share serves as both the subject and the chooser title.
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT,
				mainActivity.getString(R.string.share));
		intent.putExtra(Intent.EXTRA_TEXT,
				mainActivity.getString(R.string.sharecontent));
		mainActivity.startActivity(Intent.createChooser(intent,
				mainActivity.getString(R.string.share)));
	}

	public void startGame() {
		playPressSound();
		// Music stops before the push. pushScene keeps this scene on the director's stack beneath
		// the new one.
		stopBgMusic();
		Director.getInstance().pushScene(
				new SelectLevelScence(mainActivity));
	}

	public void help() {
		playPressSound();
		Director.getInstance().pushScene(new HelpScence(mainActivity));
	}

	// 关闭
	public void exit() {
		mainActivity.exit();
	}

	/**
	 * Converts a dp value to pixels through ResolutionIndependent, so the fixed offsets in
	 * initViews scale with screen density.
	 */
	public float p2d(float res) {
		return ResolutionIndependent.resolveDp(res);
	}

	@Override
	public void jOnEnter() {
		Log.d("startLayer", "jOnEnter");
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
		Log.d("startLayer", "jOnEnterTransitionDidFinish");
	}

	@Override
	public void jDraw() {
	}

	@Override
	public void jOnExit() {
		Log.d("startLayer", "jOnExit");
	}

	/**
	 * moveBy and moveByback are the only actions in this class not marked autoRelease when
	 * created, because they are kept and rerun on every setting tap; this hands them to the
	 * engine's release mechanism.
	 */
	public void release() {
		moveBy.autoRelease();
		moveByback.autoRelease();
	}

}
