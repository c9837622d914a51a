/*
 * Starts the game on Android, giving it the purchase bridge and the default backend configuration.
 */
package com.cylaza.cyvidex;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.sg.cyvidex.GMain;

/** The start on a phone. */
public class MainActivity extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initialize, so the bridge is in place by the time the game is created.
		GMain.dialog = new PurchaseBridge();
		initialize(new GMain(), new AndroidApplicationConfiguration());
	}
}
