package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

/** The device's keys: BACK (and Escape, the desktop's back) and MENU. */
public class GDevice {
	static GDeviceKeyListener listener;

	public static abstract class GDeviceKeyListener {
		final boolean catchMenuKey, catchBackKey;

		public GDeviceKeyListener(boolean catchMenuKey, boolean catchBackKey) {
			this.catchMenuKey = catchMenuKey;
			this.catchBackKey = catchBackKey;
		}

		public abstract void runMenuKey();

		public abstract void runBackKey();
	}

	public static void setDeviceKeyListener(GDeviceKeyListener listener) {
		GDevice.listener = listener;
		Gdx.input.setCatchKey(Keys.BACK, listener.catchBackKey);
		Gdx.input.setCatchKey(Keys.MENU, listener.catchMenuKey);
	}

	/** @return true when the key was caught and its listener run */
	public static boolean keyDown(int keycode) {
		if (listener == null)
			return false;
		if ((keycode == Keys.BACK || keycode == Keys.ESCAPE) && listener.catchBackKey) {
			listener.runBackKey();
			return true;
		}
		if (keycode == Keys.MENU && listener.catchMenuKey) {
			listener.runMenuKey();
			return true;
		}
		return false;
	}
}
