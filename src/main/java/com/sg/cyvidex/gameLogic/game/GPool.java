package com.sg.cyvidex.gameLogic.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Pool;
import com.sg.cyvidex.gameLogic.flyer.bullet.UserBullet;

/** Pools of the game's objects (the user's bullets); each pool's peak use pre-fills it at the next start. */
public class GPool {

	static final Preferences prefs = Gdx.app.getPreferences("pool");
	static final Pool<UserBullet> bullets = new Pool<UserBullet>() {
		@Override
		protected UserBullet newObject() {
			return new UserBullet();
		}
	};
	static int used, peak;

	static {
		bullets.fill(prefs.getInteger("userBullet"));
	}

	public static UserBullet obtainBullet() {
		peak = Math.max(peak, ++used);
		return bullets.obtain();
	}

	public static void free(UserBullet bullet) {
		used--;
		bullets.free(bullet);
	}

	/** Saves the most bullets in use at once, read back to pre-fill the pool at the next start; an unused pool keeps its figure. */
	public static void saveAllFreeMin() {
		if (peak == 0)
			return;
		prefs.putInteger("userBullet", peak);
		prefs.flush();
	}
}
