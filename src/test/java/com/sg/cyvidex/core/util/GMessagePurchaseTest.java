/*
 * Drives purchases end to end through GMessage with a Mockito spy on PurchaseBridge as the dialog,
 * so calls that reach the bridge can be verified. PayBilling.setPaid decides whether each payment
 * succeeds. The game and the press helper come from GUIToolsTest.
 */
package com.sg.cyvidex.core.util;

import static com.sg.cyvidex.GameHarness.*;
import static com.sg.cyvidex.gameLogic.game.GUIToolsTest.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.util.function.Supplier;

import org.junit.*;

import com.cylaza.cyvidex.PurchaseBridge;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.gameLogic.game.*;
import com.sg.cyvidex.gameLogic.scene.*;
import com.skymobi.pay.app.PayBilling;

public class GMessagePurchaseTest {
	static DialogIntereface bridge;

	@BeforeClass
	public static void setUp() {
		begin();
		GMain.dialog = bridge = spy(new PurchaseBridge());
	}

	/**
	 * Two frames follow because success handling waits for a later frame.
	 */
	static void buy(int id, boolean paid) {
		PayBilling.setPaid(paid);
		run(() -> GMessage.send(id));
		step(2);
	}

	static void show(Supplier<GScreen> s) {
		run(() -> GMain.me.setScreen(s.get()));
		step(2);
	}

	@Test
	public void purchases() {
		GStrengthenPlane.partId = 2;
		buy(6, false);
		buy(14, false);
		buy(15, false);
		// The three purchases together are expected to send ids 8, 12, 5 and 15 to the bridge;
		// verify ignores their order.
		for (int id : new int[] { 8, 12, 5, 15 })
			verify(bridge).sendMessage(id);
		clearInvocations(bridge);
		// Deleting the record lets the next assertion show that this purchase writes a new one.
		new File("record.dat").delete();
		GMessage.isBuyed[1] = true;
		// Id 1 is already marked bought, so it is expected to complete without reaching the
		// bridge.
		buy(1, false);
		verify(bridge, never()).sendMessage(anyInt());
		assertTrue(!GMagicalPlane.isLocked[3] && GAchieveData.getData(8).isCompleted());
		assertTrue(new File("record.dat").exists());
		GPlayData.addCrystal(7);
		show(GMain::upgradeScreen);
		// A paid purchase of id 5 on the upgrade screen adds 10000 crystals, and the new total is
		// shown.
		int c = GPlayData.getCrystal() + 10000;
		buy(5, true);
		assertEquals(c, GPlayData.getCrystal());
		assertTrue(shows("" + c));
		show(GMain::gameScreen);
		int b = GPlayData.getBomb() + 5;
		buy(2, true);
		assertEquals(b, GPlayData.getBomb());
		// An unpaid id 4 shows the failed-challenge dialog; its yes button "007" leads to a lost
		// evaluation.
		buy(4, false);
		assertTrue(shows("挑战关卡失败"));
		press("007");
		step(2);
		assertEquals(GMain.EVALUATION_ID, GMain.screenId);
		assertFalse(GEvaluation.isWin);
	}

	@Test
	public void openRank() {
		show(GMain::evaluationScreen);
		buy(0, false);
		press("007");
		step(2);
		assertEquals(GMain.MENU_ID, GMain.screenId);
		// The same purchase a second time shows the not-yet-opened message instead.
		buy(0, false);
		press("007");
		assertTrue(shows("尚未开启高级功能！"));
		// A paid id 0 adds 2000 crystals and 3 bombs, then moves on to plane select within three
		// seconds.
		int c = GPlayData.getCrystal() + 2000, b = GPlayData.getBomb() + 3;
		buy(0, true);
		seconds(3);
		assertEquals(GMain.SELECT_PLANE_ID, GMain.screenId);
		assertTrue(GMessage.isBuyed[0] && c == GPlayData.getCrystal() && b == GPlayData.getBomb());
	}
}
