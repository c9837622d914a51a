package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;

/** Reads the record and loads the shared atlas; the loading group leads on to the next screen. */
public class GLoad extends GScreen {

	static boolean isFirstStart;

	/** Shows the loading group of the start, then the cg intro (first start) or the opening screen. */
	public static void initLoadingGroup() {
		showLoading(new Runnable() {
			@Override
			public void run() {
				GMain.me.setScreen(isFirstStart ? GMain.cgScreen() : GMain.openScreen());
			}
		});
	}

	/** Shows a loading group, then from.setScreen: 0 game, 1 plane selection, 2 rank selection. */
	public static void initLoadingGroup(final int type, final GScreen from) {
		showLoading(new Runnable() {
			@Override
			public void run() {
				from.setScreen(type == 0 ? GMain.gameScreen()
						: type == 1 ? GMain.selectPlaneScreen() : GMain.selectRankScreen());
			}
		});
	}

	/** A black group on the top layer that takes the touches, runs next after a while and goes. */
	static void showLoading(Runnable next) {
		Group group = new Group();
		group.setSize(GMain.GAME_WIDTH, GMain.screenHeight);
		GShapeSprite mask = new GShapeSprite();
		mask.setColor(Color.BLACK);
		mask.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		group.addActor(mask);
		GMenu.addLabel("加载中...", Color.WHITE, -1, GMain.screenHeight / 2, group);
		group.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(next), Actions.removeActor()));
		GStage.addToLayer(GLayer.top, group);
	}

	@Override
	public void init() {
		isFirstStart = !GRecord.readRecord(0);
		if (GMenu.publicAtlas == null)
			GMenu.publicAtlas = GAssetsManager.getTextureAtlas("ui/ui_public.pack");
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
	}
}
