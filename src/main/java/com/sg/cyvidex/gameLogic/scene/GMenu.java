package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.transitions.GTransitionSlice;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;

/**
 * Main menu: start, boss mode, upgrade, achievements and the sound switch. It also holds the helpers
 * the menu screens share.
 */
public class GMenu extends GScreen {

	public static GMenu me;
	/** ui/ui_public.pack, loaded by the opening screen and kept. */
	public static TextureAtlas publicAtlas;
	TextureAtlas menuAtlas;
	Group group;
	Button soundButton;

	@Override
	public void init() {
		me = this;
		menuAtlas = GAssetsManager.getTextureAtlas("ui/menu.pack");
		group = initUI(GMain.MENU_ID, null);
		playMusic();
		// The logo as the opening screen leaves it.
		String[] logo = { "logo011", "logo012", "logo006", "logo007" };
		int[] pos = { 24, 26, 125, 27, 89, 65, 223, 47 };
		for (int i = 0; i < logo.length; i++) {
			Image image = new Image(menuAtlas.findRegion(logo[i]));
			image.setPosition(pos[i * 2], pos[i * 2 + 1]);
			group.addActor(image);
		}
		String[] names = { "start", "boss", "upgrade", "achieve" };
		for (int i = 0; i < names.length; i++) {
			final int type = i;
			GUITools.addButton(menuAtlas.findRegion(names[i]), null, 130, 300 + i * 90, group, "sure.ogg", new Runnable() {
				@Override
				public void run() {
					if (type < 2)
						GMap.setGameMode(type);
					slice(GMenu.this, type == 0 ? GMain.selectPlaneScreen() : type == 1 ? GMain.selectBossScreen()
							: type == 2 ? GMain.upgradeScreen() : GMain.achievementScreen());
				}
			});
		}
		drawSound();
		GUITools.addAchtolayer();
	}

	static void playMusic() {
		if (GPlayData.getIsSilence())
			GSound.pause();
		else {
			GSound.initMusic("bgm_menu.ogg");
			GSound.playMusic();
		}
	}

	/** The sound switch shows the current state; a click turns it over and saves it. */
	void drawSound() {
		if (soundButton != null)
			soundButton.remove();
		final boolean silence = GPlayData.getIsSilence();
		soundButton = GUITools.addButton(menuAtlas.findRegion(silence ? "sound_off" : "sound_on"), null, 5,
				GMain.screenHeight - 69, group, "button.ogg", new Runnable() {
					@Override
					public void run() {
						GPlayData.setIsSilence(!silence);
						if (silence)
							GSound.resume();
						playMusic();
						GRecord.writeRecord(0, null);
						drawSound();
					}
				});
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		disposeUI();
		GAssetsManager.unloadTextureAtlas("ui/menu.pack");
		me = null;
	}

	/** Sets the screen id and puts the background, the title and a new group on the ui layer. */
	static Group initUI(int screenId, String title) {
		GMain.setScreenId(screenId);
		GStage.addToLayer(GLayer.ui, new Image(GAssetsManager.getTextureAtlas("ui/menu_bg.pack").findRegion("001")));
		Group group = new Group();
		if (title != null)
			addLabel(title, Color.WHITE, -1, 5, group);
		GStage.addToLayer(GLayer.ui, group);
		return group;
	}

	/** Undoes initUI. */
	static void disposeUI() {
		GStage.clearLayer(GLayer.ui);
		GAssetsManager.unloadTextureAtlas("ui/menu_bg.pack");
		GMain.setScreenId(-1);
	}

	/** A label at (x, y) in the group; centred across the screen when x < 0. */
	static Label addLabel(String text, Color color, float x, float y, Group group) {
		Label label = GUITools.getLabel(text, color);
		label.setPosition(x < 0 ? 240 - label.getWidth() / 2 : x, y);
		group.addActor(label);
		return label;
	}

	/** The back button at the bottom left. */
	static Button addBack(Group group, Runnable click) {
		return GUITools.addButton(publicAtlas.findRegion("back"), null, 5, GMain.screenHeight - 55, group, "back.ogg", click);
	}

	static void slice(GScreen from, GScreen to) {
		from.setScreen(to, GTransitionSlice.init(0.3f, 2, 240, Interpolation.circleOut));
	}
}
