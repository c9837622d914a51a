/*
 * Marks one plane unlocked and saves at once. It then shows that plane's picture with a text under
 * it, and continue goes to the evaluation screen. While the full version is not bought, its offer
 * opens over this screen for planes 1 and 2.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;

/** After rank 1, 6 or 10: unlocks plane 1, 2 or 3 and shows it; continue leads to the evaluation. */
public class GMagicalPlane extends GScreen {

	public static GMagicalPlane me;
	/** Plane 0 is open from the start. */
	public static boolean[] isLocked = { false, true, true, true };
	TextureAtlas selectAtlas;

	@Override
	public void init() {
		me = this;
		int rank = GMap.getRank();
		// Any rank other than 1 or 6 picks plane 3; GMainScene opens this screen only after rank
		// 10 in that case.
		final int plane = rank == 1 ? 1 : rank == 6 ? 2 : 3;
		isLocked[plane] = false;
		GRecord.writeRecord(0, null);
		selectAtlas = GAssetsManager.getTextureAtlas("ui/select_plane.pack");
		Group group = GMenu.initUI(GMain.MAGIC_PALNE_ID, null);
		// The region name is built from the plane number, giving "016", "017" and "018" for planes
		// 1 to 3.
		Image image = new Image(selectAtlas.findRegion("01" + (5 + plane)));
		image.setPosition(240 - image.getWidth() / 2, 150);
		group.addActor(image);
		// Each plane's picture is paired with its own text, placed 30 px below the image.
		GMenu.addLabel((plane == 1 ? GStrRes.teach1 : plane == 2 ? GStrRes.storyBegin6 : GStrRes.teach5).get(),
				Color.WHITE, -1, 180 + image.getHeight(), group);
		GUITools.addButton(GMenu.publicAtlas.findRegion("button"), "继续", 130, GMain.screenHeight - 69, group,
				"sure.ogg", new Runnable() {
			@Override
			public void run() {
				setScreen(GMain.evaluationScreen());
			}
		});
		// Planes 1 and 2 are for the full version (as the plane selection's start checks): offer it.
		if (!GMessage.isBuyed[0] && plane != 3)
			GUITools.drawPayCG(GMessage.PP_OPENRANK, GMessage.MAGIC_SCREEN);
		GUITools.addAchtolayer();
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		GMenu.disposeUI();
		GAssetsManager.unloadTextureAtlas("ui/select_plane.pack");
		me = null;
	}
}
