package com.greatgame.bombermanhero;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ads.AdService;
import com.game.scence.LoadingScence;
import com.game.util.DataUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.TextureManager;

public class MainActivity extends Activity {
	/**
	 * Where the next LoadingScence hands on to: 0 and 3 the start screen, 4 the game.
	 */
	public int scenceType;
	public DataUtil dataUtil;
	public Handler _handler1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Director.getInstance().attachContext(this);
		dataUtil = new DataUtil(this);
		// The layers' messages go to the ad service: 1 and 6 when the start screen is made, 0 when
		// its menus show.
		_handler1 = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				AdService.request("message " + msg.what);
			}
		};
		scenceType = 0;
		Director.getInstance().runWithScene(new LoadingScence(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && Director.getInstance().onBackKey()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return Director.getInstance().onTouch(event) || super.onTouchEvent(event);
	}

	/**
	 * Leaves the game as the loading screen's back key does: all textures dropped, the activity
	 * finished.
	 */
	public void exit() {
		TextureManager.getInstance().removeAllTextures();
		finish();
	}

	public void rate() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	public void rank() {
		AdService.request("rank");
	}

	public void more() {
		AdService.request("more");
	}

	public void showOffer() {
		AdService.request("offer");
	}

	public void showGift() {
		AdService.request("gift");
	}
}
