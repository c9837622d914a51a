/*
 * Builds the boss-mode difficulty screen on the shared menu UI. It adds one button per DIFFICULTY
 * entry and a back button that slides to the main menu. Each difficulty button fixes game mode 1,
 * stores its index in GMap and slides to plane selection. dispose undoes GMenu.initUI and clears
 * me.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;

/** Boss mode: one of three difficulties, then plane selection. */
public class GSelectBoss extends GScreen {

	public static GSelectBoss me;
	static final String[] DIFFICULTY = { "普通", "困难", "地狱" };

	@Override
	public void init() {
		me = this;
		Group group = GMenu.initUI(GMain.SELECT_BOSS_ID, "选择难度");
		// Buttons stack 100 px apart from y 250, so the three sit at 250, 350 and 450.
		for (int i = 0; i < DIFFICULTY.length; i++) {
			final int difficulty = i;
			GUITools.addButton(GMenu.publicAtlas.findRegion("button"), DIFFICULTY[i], 130, 250 + i * 100, group,
					"sure.ogg", new Runnable() {
						@Override
						public void run() {
							GMap.setGameMode(1);
							// In mode 1, GMap's rank holds this difficulty index (0 to 2), not a
							// stage number.
							GMap.setRank(difficulty);
							GMenu.slice(GSelectBoss.this, GMain.selectPlaneScreen());
						}
					});
		}
		GMenu.addBack(group, new Runnable() {
			@Override
			public void run() {
				GMenu.slice(GSelectBoss.this, GMain.menuScreen());
			}
		});
		GUITools.addAchtolayer();
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		GMenu.disposeUI();
		me = null;
	}
}
