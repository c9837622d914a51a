/*
 * Shows twelve ranks as a three-column grid on the shared menu UI. A rank is open when its number
 * is at most GPlayData.getRank(). Picking an open rank stores it in GMap and starts the loading
 * group, a locked one shows a toast, and back returns to plane selection.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;

/** Ranks 1..12 in a grid, open up to GPlayData.getRank(); a pick loads the game. */
public class GSelectRank extends GScreen {

	public static GSelectRank me;

	@Override
	public void init() {
		me = this;
		Group group = GMenu.initUI(GMain.SELECT_RANK_ID, "选择关卡");
		for (int i = 0; i < 12; i++) {
			final int rank = i + 1;
			// Unlock state is read once, here, so the grid reflects progress as of init.
			final boolean open = rank <= GPlayData.getRank();
			// Rank 5 (i = 4) lands in column 1, row 1: x = 55 + 1 * 135 = 190 and y = 110 + 1 *
			// 130 = 240.
			GUITools.addButton(GMenu.publicAtlas.findRegion(open ? "rank" : "rank_locked"), "" + rank,
					55 + i % 3 * 135, 110 + i / 3 * 130, group, "button.ogg", new Runnable() {
						@Override
						public void run() {
							if (open) {
								GMap.setRank(rank);
								GLoad.initLoadingGroup(0, GSelectRank.this);
							} else
								GUITools.addToast(GStrRes.locked.get());
						}
					});
		}
		GMenu.addBack(group, new Runnable() {
			@Override
			public void run() {
				GMenu.slice(GSelectRank.this, GMain.selectPlaneScreen());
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
