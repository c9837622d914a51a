/*
 * Sends a PP_MAGICPLANE purchase twice through PurchaseBridge. Unpaid, a failure message shows and
 * plane 3 stays locked. After PayBilling.setPaid(true), the same message unlocks plane 3 and marks
 * the purchase as bought in GMessage.isBuyed.
 */
package com.cylaza.cyvidex;

import static org.junit.Assert.*;

import org.junit.Test;

import com.sg.cyvidex.GMain;
import com.sg.cyvidex.GameHarness;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.gameLogic.scene.GMagicalPlane;
import com.skymobi.pay.app.PayBilling;

public class PurchaseBridgeTest {

	@Test
	public void purchase() {
		GMain.dialog = new PurchaseBridge();
		GameHarness.start(720, 1280, false);
		GameHarness.step(30);
		GameHarness.run(() -> GMessage.send(GMessage.PP_MAGICPLANE));
		GameHarness.step(1);
		assertTrue(GameHarness.shows("购买失败！"));
		assertTrue(GMagicalPlane.isLocked[3]);

		PayBilling.setPaid(true);
		GameHarness.run(() -> GMessage.send(GMessage.PP_MAGICPLANE));
		GameHarness.step(1);
		assertFalse(GMagicalPlane.isLocked[3]);
		assertTrue(GMessage.isBuyed[GMessage.PP_MAGICPLANE]);
	}
}
