package com.sg.cyvidex.core.exSprite.particle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Copies of its system's image moving out from (x, y) and fading for a second, again when looping. */
public class GParticleSprite extends Actor {
	static final int COPIES = 6;
	static final float LIFE = 1, SPREAD = 40;
	GParticleSystem system;
	boolean loop;
	float time;

	void start(GParticleSystem system, float x, float y) {
		this.system = system;
		loop = system.loop;
		time = 0;
		setPosition(x, y);
		setColor(Color.WHITE);
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
		if (time < LIFE)
			return;
		if (loop)
			time %= LIFE;
		else
			end();
	}

	/** Removes the sprite and gives it back to its system's pool. */
	void end() {
		remove();
		clearActions();
		system.free(this);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion image = system.image;
		float p = time / LIFE, w = image.getRegionWidth(), h = image.getRegionHeight();
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha * (1 - p));
		for (int i = 0; i < COPIES; i++) {
			float angle = 360f * i / COPIES;
			batch.draw(image, getX() + MathUtils.cosDeg(angle) * SPREAD * p - w / 2,
					getY() + MathUtils.sinDeg(angle) * SPREAD * p - h / 2, w, h);
		}
	}
}
