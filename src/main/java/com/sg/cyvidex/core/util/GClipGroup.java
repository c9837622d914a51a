package com.sg.cyvidex.core.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;

/** A group whose children are drawn clipped to an area of its own coordinates. */
public class GClipGroup extends Group {
	final Rectangle clip = new Rectangle();

	public void setClipArea(float x, float y, float width, float height) {
		clip.set(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		applyTransform(batch, computeTransform());
		batch.flush();
		if (clipBegin(clip.x, clip.y, clip.width, clip.height)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		resetTransform(batch);
	}
}
