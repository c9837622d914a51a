/*
 * Shows a full-screen story image with its text revealed line by line, plus one button that sets
 * the rank to 1 and moves to plane selection. dispose clears the UI layer and unloads both
 * atlases.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.transitions.GTransition;
import com.sg.cyvidex.core.transitions.GTransitionRotationScale;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;

public class GpassGameScreen extends GScreen {
	TextureAtlas cgAtlas;
	TextureAtlas cgButtonAtlas;

	@Override
	public void init() {
		cgAtlas = GAssetsManager.getTextureAtlas("ui/cg.pack");
		cgButtonAtlas = GAssetsManager.getTextureAtlas("ui/cgbutton.pack");
		drawCg();
	}

	/**
	 * Builds the image, button and text in a single group and adds that group to the UI layer.
	 */
	void drawCg() {
		Group group = new Group();
		Image image = new Image(cgAtlas.findRegion("3"));
		group.addActor(image);

		final Button b = GUI.creatButton(cgButtonAtlas.findRegion("skin"));
		// Top-right corner, with a 10px right margin and 60px below the screen top.
		b.setPosition(GMain.GAME_WIDTH - (b.getWidth() + 10), GMain.screenHeight - 60);
		b.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				b.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				b.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The rank is set before the screen switch so the selection screen sees rank 1.
				GTransition t = GTransitionRotationScale.init(0.2f, 0);
				GPlayData.setRank(1);
				setScreen(GMain.selectPlaneScreen(), t);
				super.clicked(event, x, y);
			}
		});
		group.addActor(b);
		// Splits the cg3 string on newlines so each line is handed to GUITools.getWordAction
		// separately, in black with a 0.1 step, starting at (20, 200) with a spacing of 40.
		GUITools.getWordAction(GStrRes.cg3.get().split("\n"), Color.BLACK, 0.1f, group, 20, 200, 40, 1);
		GStage.addToLayer(GLayer.ui, group);
	}
	@Override
	public void run() {

	}

	@Override
	public void dispose() {
		GStage.clearLayer(GLayer.ui);
		GAssetsManager.unloadTextureAtlas("ui/cg.pack");
		GAssetsManager.unloadTextureAtlas("ui/cgbutton.pack");
	}

}
