/*
 * Carries the game's purchase requests to the billing call and tallies named events, logging each
 * new count.
 */
package com.cylaza.cyvidex;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.gameLogic.scene.DialogIntereface;
import com.skymobi.pay.app.PayBilling;

/** The host's purchase bridge: charges through the billing stand-in; counts events (analytics stand-in). */
public class PurchaseBridge implements DialogIntereface {

	private final Map<String, Integer> events = new HashMap<String, Integer>();

	@Override
	public void sendMessage(int id) {
		// id indexes GMessage's parallel price and name arrays; the outcome goes back through
		// GMessage.success or fail.
		if (PayBilling.charge(GMessage.BUY_PRICE[id], GMessage.BUY_NAME[id]))
			GMessage.success();
		else
			GMessage.fail();
	}

	@Override
	public void getEventCount(String name) {
		Integer count = events.get(name);
		// Counts start at 1: a name's first call logs "name 1", its second "name 2"; stdout is
		// used when no libGDX app is running.
		int n = count == null ? 1 : count + 1;
		events.put(name, n);
		if (Gdx.app != null)
			Gdx.app.log("event", name + " " + n);
		else
			System.out.println("event " + name + " " + n);
	}
}
