package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;

/** The result of the rank played and its crystal reward; next rank or menu. */
public class GEvaluation extends GScreen {

	public static GEvaluation me;
	/** Whether the evaluation leads on to the next rank. */
	public static boolean isRank = true;
	/** Whether the rank just played was passed. */
	public static boolean isWin;

	@Override
	public void init() {
		me = this;
		final int rank = GMap.getRank();
		boolean ranks = GMap.getGameMode() == 0;
		Group group = GMenu.initUI(GMain.EVALUATION_ID, isWin ? "挑战成功" : "挑战失败");
		GMenu.addLabel(ranks ? "第" + rank + "关" : "BOSS " + GSelectBoss.DIFFICULTY[rank], Color.WHITE, -1, 200,
				group);
		if (isWin) {
			// The only crystals that play earns.
			int crystal = 500 + 100 * rank;
			GPlayData.addCrystal(crystal);
			GMenu.addLabel(GStrRes.gift1.get() + crystal, Color.YELLOW, -1, 260, group);
		}
		GRecord.writeRecord(0, null);
		GUITools.addTuhaojin(180, 330, group);
		GUITools.addButton(GMenu.publicAtlas.findRegion("button_s"), "菜单", 5, GMain.screenHeight - 55, group,
				"back.ogg", new Runnable() {
			@Override
			public void run() {
				GMenu.slice(GEvaluation.this, GMain.menuScreen());
			}
		});
		if (isRank && isWin && ranks && rank < 12)
			GUITools.addButton(GMenu.publicAtlas.findRegion("button_s"), "下一关", 375, GMain.screenHeight - 55, group,
					"sure.ogg", new Runnable() {
						@Override
						public void run() {
							// The next rank starts without the plane selection, so its purchase check is made here.
							int plane = GPlayData.getCurPlane();
							if (!GMessage.isBuyed[0] && (plane == 1 || plane == 2))
								GUITools.drawPayCG(GMessage.PP_OPENRANK, GMessage.EVALUATE_SCREEN);
							else {
								GMap.setRank(rank + 1);
								GLoad.initLoadingGroup(0, GEvaluation.this);
							}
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
