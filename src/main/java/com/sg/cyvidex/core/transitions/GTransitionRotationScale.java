package com.sg.cyvidex.core.transitions;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** The old frame shrinks to nothing around the centre while turning rotation degrees. */
public class GTransitionRotationScale extends GTransition {
	int rotation;

	public static GTransition init(float duration, int rotation) {
		GTransitionRotationScale t = new GTransitionRotationScale();
		t.rotation = rotation;
		return t.setPending(duration);
	}

	@Override
	void draw(SpriteBatch batch, float p) {
		batch.draw(frame, x, y, width / 2, height / 2, width, height, 1 - p, 1 - p, rotation * p);
	}
}
