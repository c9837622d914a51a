package com.sg.cyvidex.core.util;

import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.transitions.GTransition;

/** A screen of the game: init() when it is shown, run() every frame, dispose() when it is left. */
public abstract class GScreen {

	public abstract void init();

	public abstract void run();

	public abstract void dispose();

	public void setScreen(GScreen screen) {
		GMain.me.setScreen(screen);
	}

	public void setScreen(GScreen screen, GTransition transition) {
		GMain.me.setScreen(screen, transition);
	}

	public boolean gTouchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	public boolean gKeyDown(int keycode) {
		return false;
	}
}
