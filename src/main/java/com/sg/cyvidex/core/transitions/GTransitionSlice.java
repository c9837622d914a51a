/*
 * init makes it the pending transition; draw rebuilds every strip's texture coordinates from the
 * saved frame on each frame.
 */
package com.sg.cyvidex.core.transitions;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;

/** The old frame cut into vertical strips that slide off alternately up and down. */
public class GTransitionSlice extends GTransition {
	int slices, sliceWidth;
	Interpolation interpolation;
	final TextureRegion strip = new TextureRegion();

	public static GTransition init(float duration, int slices, int sliceWidth, Interpolation interpolation) {
		GTransitionSlice t = new GTransitionSlice();
		t.slices = slices;
		t.sliceWidth = sliceWidth;
		t.interpolation = interpolation;
		return t.setPending(duration);
	}

	@Override
	void draw(SpriteBatch batch, float p) {
		// Copies the frame's texture into strip, since the four-coordinate setRegion below keeps
		// whatever texture is already set.
		strip.setRegion(frame);
		// du is one strip's share of the frame's u range: a frame spanning u 0 to 1 over 480
		// pixels, cut into 60-pixel strips, gives du 0.125.
		float d = interpolation.apply(p) * height, du = (frame.getU2() - frame.getU()) * sliceWidth / width;
		for (int i = 0; i < slices; i++) {
			strip.setRegion(frame.getU() + du * i, frame.getV(), frame.getU() + du * (i + 1), frame.getV2());
			batch.draw(strip, x + i * sliceWidth, i % 2 == 0 ? y - d : y + d, sliceWidth, height);
		}
	}
}
