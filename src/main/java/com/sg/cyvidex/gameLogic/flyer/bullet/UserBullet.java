package com.sg.cyvidex.gameLogic.flyer.bullet;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.sg.cyvidex.GMain;

/** A bullet of the user's plane, pooled by GPool: it flies by its velocity until it leaves the field. */
public class UserBullet extends Image implements Poolable {

	float vx, vy;

	/** Shows the drawable centred on x with its bottom at y, flying at (vx, vy) per second. */
	public UserBullet init(Drawable drawable, float x, float y, float vx, float vy) {
		setDrawable(drawable);
		pack();
		setPosition(x - getWidth() / 2, y - getHeight());
		this.vx = vx;
		this.vy = vy;
		return this;
	}

	/** Moves it by its velocity; true once it has left the field. */
	public boolean move(float delta) {
		moveBy(vx * delta, vy * delta);
		return getY() < -50 || getY() > GMain.screenHeight + 50 || getX() < -50 || getX() > GMain.GAME_WIDTH + 50;
	}

	@Override
	public void reset() {
		remove();
	}
}
