/*
 * Builds the achievement list once at init from GAchieveData: a row with the name and its state
 * for each entry, the info line half a row below, and a back button that slides to the menu.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GUITools;

/** The list of achievements, completed ones in yellow. */
public class GAchievement extends GScreen {

	public static GAchievement me;

	@Override
	public void init() {
		me = this;
		Group group = GMenu.initUI(GMain.ACHIVEMENT_ID, "成就");
		int count = GAchieveData.getCount();
		// Row height shrinks so every row fits into the screen height less 120, capped at 70; for
		// example, 9 entries on an 800-high screen give min(70, 680 / 9 ≈ 75) = 70.
		float step = Math.min(70, (GMain.screenHeight - 120) / count);
		for (int i = 0; i < count; i++) {
			GAchieveData data = GAchieveData.getData(i);
			boolean done = data.isCompleted();
			float y = 50 + i * step;
			GMenu.addLabel(data.getName(), done ? Color.YELLOW : Color.LIGHT_GRAY, 20, y, group);
			GMenu.addLabel(done ? "已完成" : "未完成", done ? Color.YELLOW : Color.LIGHT_GRAY, 380, y, group);
			GMenu.addLabel(data.getInfo(), Color.WHITE, 20, y + step / 2, group);
		}
		GMenu.addBack(group, new Runnable() {
			@Override
			public void run() {
				GMenu.slice(GAchievement.this, GMain.menuScreen());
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
