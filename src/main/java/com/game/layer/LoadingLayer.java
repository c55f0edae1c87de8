package com.game.layer;

import android.os.Handler;
import android.os.Looper;

import com.game.scence.GameScence;
import com.game.scence.StartScence;
import com.greatgame.bombermanhero.MainActivity;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Layer;

public class LoadingLayer extends Layer implements INodeVirtualMethods {
	MainActivity mainActivity;

	public LoadingLayer(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		setJavaVirtualMethods(this);
		autoRelease(true);
	}

	/**
	 * Once the loading scene is up, it hands on by scenceType: 0 and 3 to the start screen, 4 to
	 * the game. The hand-on waits its turn on the main thread, so the back key can still reach the
	 * loading scene; after a back that finished the activity it does nothing.
	 */
	@Override
	public void jOnEnterTransitionDidFinish() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mainActivity.isFinishing()) {
					return;
				}
				switch (mainActivity.scenceType) {
				case 0:
				case 3:
					Director.getInstance().replaceScene(new StartScence(mainActivity));
					break;
				case 4:
					Director.getInstance().replaceScene(new GameScence(mainActivity));
					break;
				}
			}
		});
	}

	@Override
	public void jOnEnter() {
	}

	@Override
	public void jDraw() {
	}

	@Override
	public void jOnExit() {
	}
}
