/*
 * Builds scene2d buttons from single texture regions.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class GUI {

	/** A button showing the region, sized to it. */
	public static Button creatButton(TextureRegion region) {
		// Only the up drawable is set, so pressed and checked buttons look the same as at rest.
		return new Button(new ButtonStyle(new TextureRegionDrawable(region), null, null));
	}
}
