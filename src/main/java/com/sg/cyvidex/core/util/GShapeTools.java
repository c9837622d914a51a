/*
 * Draws plain rectangles by stretching a one-pixel white texture tinted with the batch colour.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GShapeTools {
	static Texture white;

	/** A filled rectangle or its 1-px outline; width and height may be negative. */
	public static void drawRectangle(SpriteBatch batch, Color color, float x, float y, float width, float height,
			boolean filled) {
		// Made on the first call and kept for all later ones.
		if (white == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			white = new Texture(pixmap);
			pixmap.dispose();
		}
		// The caller's batch colour is saved and put back afterwards.
		float old = batch.getPackedColor();
		batch.setColor(color);
		if (filled)
			batch.draw(white, x, y, width, height);
		else {
			// The outline is four 1-px bands: for (0, 0) and 10 by 5, rows at y 0 and 4 and
			// columns at x 0 and 9.
			batch.draw(white, x, y, width, 1);
			batch.draw(white, x, y + height - 1, width, 1);
			batch.draw(white, x, y, 1, height);
			batch.draw(white, x + width - 1, y, 1, height);
		}
		batch.setPackedColor(old);
	}
}
