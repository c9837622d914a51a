package com.cylaza.cyvidex;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.sg.cyvidex.GMain;

/** The start on a desktop: a portrait window in place of the Android host. */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		config.setTitle("Cyvidex");
		GMain.dialog = new PurchaseBridge();
		new Lwjgl3Application(new GMain(), config);
	}
}
