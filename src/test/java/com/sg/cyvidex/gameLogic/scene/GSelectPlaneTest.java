/*
 * Checks plane select: the ring snapping to a plane, the locks on starting, and where start leads
 * by game mode. It starts its own game and uses GScreenFlowTest's helpers.
 */
package com.sg.cyvidex.gameLogic.scene;

import static com.sg.cyvidex.GameHarness.*;
import static com.sg.cyvidex.gameLogic.scene.GScreenFlowTest.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.cylaza.cyvidex.PurchaseBridge;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.gameLogic.game.*;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;

public class GSelectPlaneTest {

	/**
	 * Sets both plane ids, then taps start at 310, 78 units above the bottom.
	 */
	static void startWith(int plane) {
		seconds(1);
		GSelectPlane.planeId = GSelectPlane.prePlaneId = plane;
		tap(310, GMain.screenHeight - 78);
		seconds(0.6f);
	}

	@Test
	public void ringSnapsAndStartLeadsOn() {
		start(720, 1280, false);
		GMain.dialog = new PurchaseBridge();
		seconds(0.6f);
		go(() -> game.setScreen(GMain.selectPlaneScreen()));
		seconds(1.6f);
		// A 90-unit left drag over nine steps snaps the ring to 180 degrees, showing plane 1.
		drag(280, 490, 190, 490, 9);
		seconds(0.3f);
		assertEquals(180, GSelectPlane.getDegree(), 0);
		assertEquals(1, GSelectPlane.planeId);
		assertEquals(1, GSelectPlane.me.lockPlane.getColor().a, 0);
		assertTrue(shows(GStrRes.rank2.get()));
		startWith(1);
		assertTrue(shows(GStrRes.locked.get()));
		// With plane 2 unlocked, starting asks for rank 2; with all parts at level 2 and rank 2,
		// it offers purchase 0 instead.
		GMagicalPlane.isLocked[2] = false;
		startWith(2);
		assertTrue(shows(GStrRes.locked2.get() + 2));
		for (int i = 0; i < 6; i++)
			GUpgradeData.setLevel(i, 2);
		GPlayData.setRank(2);
		startWith(2);
		assertTrue(shows(GMessage.BUY_INFO[0]));
		tapNamed("006");
		assertTrue(GSelectPlane.me.checkPlaneUnlocked(2) && !GSelectPlane.me.checkPlaneUnlocked(3));
		// Owning purchase 1 unlocks plane 3 without the pay scene.
		GMessage.isBuyed[1] = true;
		GSelectPlane.planeId = 3;
		assertTrue(GSelectPlane.me.checkPlaneUnlocked(3) && !GSelectPlane.me.checkIsShowPayCG());
		startWith(0);
		is(GSelectRank.class);
		go(() -> {
			GMap.setGameMode(1);
			game.setScreen(GMain.selectPlaneScreen());
		});
		seconds(1);
		// In mode 1, the tap at 15, 50 units above the bottom leads to boss select.
		tap(15, GMain.screenHeight - 50);
		is(GSelectBoss.class);
		go(() -> game.setScreen(GMain.selectPlaneScreen()));
		// Starting with plane 0 in mode 1 goes straight into play.
		startWith(0);
		is(GMainScene.class);
	}
}
