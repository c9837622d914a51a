package com.sg.cyvidex.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.cyvidex.core.util.GShapeTools;

/** A rectangle drawn in the actor's colour (the mask behind dialogs). */
public class GShapeSprite extends Actor {
	boolean filled;
	final Color color = new Color();

	/** Sets the bounds to the rectangle, so it also catches the touches on it. */
	public void createRectangle(boolean filled, float x, float y, float width, float height) {
		this.filled = filled;
		setBounds(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		color.set(getColor()).a *= parentAlpha;
		GShapeTools.drawRectangle((SpriteBatch) batch, color, getX(), getY(), getWidth(), getHeight(), filled);
	}
}
