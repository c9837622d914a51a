package com.sg.cyvidex.core.transitions;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sg.cyvidex.core.util.GStage;

/** Draws the old screen's last frame over the new one for its duration. */
public abstract class GTransition {
	static GTransition pending;
	float duration, time;
	/** The old frame and the part of the stage it covers. */
	TextureRegion frame;
	float x, y, width, height;

	/** The transition that the last init call set up and no switch has used yet. */
	public static GTransition takePending() {
		GTransition t = pending;
		pending = null;
		return t;
	}

	GTransition setPending(float duration) {
		this.duration = duration;
		return pending = this;
	}

	/** Starts with the old screen's last frame. */
	public void start(TextureRegion lastFrame) {
		frame = lastFrame;
		time = 0;
		Camera camera = GStage.getStage().getCamera();
		width = camera.viewportWidth;
		height = camera.viewportHeight;
		x = camera.position.x - width / 2;
		y = camera.position.y - height / 2;
	}

	/** @return true when done */
	public boolean render(SpriteBatch batch, float delta) {
		time += delta;
		batch.setColor(Color.WHITE);
		draw(batch, Math.min(1, time / duration));
		return time >= duration;
	}

	/** Draws the old frame at progress p (0 to 1). */
	abstract void draw(SpriteBatch batch, float p);
}
