/*
 * Lists the plane parts, one group per part stacked 95 px apart, under a money group that shows
 * the crystals. drawPart rebuilds a single part's group: its name and level, then, unless the part
 * is maxed, its cost and two buttons. The upgrade button spends crystals through
 * GUpgradeData.upgrade, then redraws that part and the money and saves. The max button stores the
 * part in partId and sends PP_BUYMAX. drawLevelMax sets a part to MAX_LEVEL, redraws it and saves.
 * Both partGroups and moneyGroup are created in init, so the draw methods need init to have run.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.game.GUpgradeData;

/** The six parts of the planes, each with its level, an upgrade for crystals and a max-level purchase. */
public class GStrengthenPlane extends GScreen {

	public static GStrengthenPlane me;
	/** The part whose max-level purchase was sent. */
	public static int partId;
	Group moneyGroup;
	/**
	 * Indexed by part id; each entry is created and positioned in init before its first drawPart.
	 */
	Group[] partGroups = new Group[GUpgradeData.PART_NUM];

	/** Redraws the crystal count at (x, y) of its place. */
	public void drawMoney(int x, int y) {
		// Clearing first keeps repeated redraws from stacking copies of the count.
		moneyGroup.clear();
		GUITools.addTuhaojin(x, y, moneyGroup);
	}

	/** Sets the part to the max level and redraws it. */
	public void drawLevelMax(int part) {
		GUpgradeData.setLevel(part, GUpgradeData.MAX_LEVEL);
		drawPart(part);
		GRecord.writeRecord(0, null);
	}

	void drawPart(final int part) {
		Group group = partGroups[part];
		group.clear();
		int level = GUpgradeData.getLevel(part);
		// The part's name without the "升至满级（" prefix.
		GMenu.addLabel(GMessage.BUY_NAME[6 + part].substring(5, 9), Color.WHITE, 20, 0, group);
		GMenu.addLabel("Lv " + level + "/" + GUpgradeData.MAX_LEVEL, Color.YELLOW, 140, 0, group);
		// A maxed part shows only its name, level and the maxed label, because the early return
		// adds no cost line and no buttons.
		if (level >= GUpgradeData.MAX_LEVEL) {
			GMenu.addLabel("已满级", Color.YELLOW, 320, 15, group);
			return;
		}
		GMenu.addLabel(GStrRes.crystal.get() + GUpgradeData.getCost(part), Color.WHITE, 20, 35, group);
		GUITools.addButton(GMenu.publicAtlas.findRegion("button_s"), "升级", 260, 5, group, "button.ogg", new Runnable() {
			@Override
			public void run() {
				// upgrade returning false means the crystals were short; then nothing is redrawn
				// or saved, and only the toast appears.
				if (GUpgradeData.upgrade(part)) {
					GSound.playSound("strengthen.ogg");
					drawPart(part);
					// (0, 0) is relative to moneyGroup, which itself sits at (20, 45) in the
					// screen group.
					drawMoney(0, 0);
					GRecord.writeRecord(0, null);
				} else
					GUITools.addToast("宝石不足");
			}
		});
		GUITools.addButton(GMenu.publicAtlas.findRegion("button_s"), "满级", 370, 5, group, "button.ogg", new Runnable() {
			@Override
			public void run() {
				// partId is static and is written just before the message, so it names the part of
				// the most recent max click.
				partId = part;
				GMessage.send(GMessage.PP_BUYMAX);
			}
		});
	}

	@Override
	public void init() {
		me = this;
		Group group = GMenu.initUI(GMain.STRENGHTEN_PLANE_ID, "战机强化");
		moneyGroup = new Group();
		moneyGroup.setPosition(20, 45);
		group.addActor(moneyGroup);
		drawMoney(0, 0);
		for (int i = 0; i < partGroups.length; i++) {
			partGroups[i] = new Group();
			// Parts start at y 100, 95 px apart, so the sixth part (i = 5) sits at 100 + 5 * 95 =
			// 575.
			partGroups[i].setPosition(0, 100 + i * 95);
			group.addActor(partGroups[i]);
			drawPart(i);
		}
		GUITools.addButton(GMenu.publicAtlas.findRegion("button"), "购买宝石", 255, GMain.screenHeight - 69, group,
				"button.ogg", new Runnable() {
			@Override
			public void run() {
				GMessage.send(GMessage.PP_MONEY);
			}
		});
		GMenu.addBack(group, new Runnable() {
			@Override
			public void run() {
				GMenu.slice(GStrengthenPlane.this, GMain.menuScreen());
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
