/*
 * Shows one boxed panel from the shop atlas on the UI layer. Releasing a touch on the panel
 * disposes this screen through GShopScreenListener, which removes the panel, unloads the atlas and
 * clears the static me reference.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GImage;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GLayerGroup;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;

public class GShopScreen extends GScreen {
	private String payCode;
	private GLayerGroup group;
	private TextureAtlas atlas;
	private int width;
	private int height;
	private float scaleW;
	private float scaleH;
	/**
	 * Set to the most recently constructed screen and cleared in dispose.
	 */
	public static GShopScreen me;

	public GShopScreen(String payCode) {
		this.payCode = payCode;
		me = this;
	}

	@Override
	public void dispose() {
		me = null;
		GStage.removeActor(GLayer.ui, group);
		GAssetsManager.unloadTextureAtlas("shop/buy.pack");
	}

	@Override
	public void init() {
		atlas = GAssetsManager.getTextureAtlas("shop/buy.pack");
		group = new GLayerGroup();
		// Fixed at 411 by 483, the area that receives the listener's touches.
		group.setSize(411, 483);
		GImage box = new GImage(atlas.findRegion("box0"));
		box.setPosition(0, 0);
		group.addActor(box);
		group.addListener(new GShopScreenListener(this));
		GStage.addToLayer(GLayer.ui, group);
	}

	@Override
	public void run() {

	}

	@Override
	public boolean gTouchDown(int screenX, int screenY, int pointer, int button) {
		// Both input overrides only delegate to GScreen.
		return super.gTouchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean gKeyDown(int keycode) {
		return super.gKeyDown(keycode);
	}

}
