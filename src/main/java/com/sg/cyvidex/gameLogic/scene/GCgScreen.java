/*
 * Shows the two intro pictures in turn, each with its text typed over it in black. The corner
 * button moves from picture 1 to picture 2, then to the opening screen with a rotate-and-scale
 * transition. Both atlases are loaded at init and unloaded at dispose.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.transitions.GTransitionRotationScale;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;

/** The intro of the first start: cg "1" and "2" with their typed texts; the button goes on. */
public class GCgScreen extends GScreen {
	TextureAtlas cgAtlas, cgButtonAtlas;
	Group group;

	@Override
	public void init() {
		cgAtlas = GAssetsManager.getTextureAtlas("ui/cg.pack");
		cgButtonAtlas = GAssetsManager.getTextureAtlas("ui/cgbutton.pack");
		drawCg(1);
		GUITools.addAchtolayer();
	}

	void drawCg(final int index) {
		// The previous picture's group is removed, so only one is on the ui layer at a time.
		if (group != null)
			group.remove();
		group = new Group();
		group.addActor(new Image(cgAtlas.findRegion("" + index)));
		Button b = GUITools.addButton(cgButtonAtlas.findRegion("skin"), null, 0, GMain.screenHeight - 60, group,
				"button.ogg", new Runnable() {
					@Override
					public void run() {
						if (index == 1)
							drawCg(2);
						else
							setScreen(GMain.openScreen(), GTransitionRotationScale.init(0.2f, 0));
					}
				});
		// Right-aligned with a 10 px margin once its width is known, since addButton placed it at
		// x 0.
		b.setX(GMain.GAME_WIDTH - (b.getWidth() + 10));
		// Lines split on newlines, typed at one character per 0.1 s from 20, 200 with 40 px
		// between lines.
		GUITools.getWordAction((index == 1 ? GStrRes.cg1 : GStrRes.cg2).get().split("\n"), Color.BLACK, 0.1f,
				group, 20, 200, 40, 1);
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
