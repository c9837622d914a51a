package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Releasing a touch disposes the listener's own screen, then runs the normal click handling.
 */
class GShopScreenListener extends ClickListener {

	private final GShopScreen screen;

	GShopScreenListener(GShopScreen screen) {
		this.screen = screen;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		screen.dispose();
		super.touchUp(event, x, y, pointer, button);
	}

}
