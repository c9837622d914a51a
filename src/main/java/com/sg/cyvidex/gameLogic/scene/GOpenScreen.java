/*
 * Runs the opening screen: it loads the UI atlases, starts or pauses music, slides three plane
 * images in from the left over a background and plays an animated logo that ends by handing off to
 * looping particles. Any click on the plane group goes to the menu screen through a rotation-scale
 * transition. While the opening gift is unclaimed, both groups are paused and a modal gift panel
 * is shown; claiming it grants the rewards and resumes them. dispose clears the UI layer and
 * unloads every atlas this screen loaded, except the shared public one.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.action.exAction.GSimpleAction;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.transitions.GTransition;
import com.sg.cyvidex.core.transitions.GTransitionRotationScale;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GLayerGroup;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

public class GOpenScreen extends GScreen {
	/**
	 * Loaded in init and unloaded in dispose.
	 */
	TextureAtlas openaAtlas;
	TextureAtlas openBgAtlas;
	TextureAtlas menuAtlas;
	/**
	 * Null unless the gift panel is open; dispose uses this to decide whether the pay atlas still
	 * needs unloading.
	 */
	TextureAtlas payAtlas;
	GLayerGroup planeGroup;
	GLayerGroup logGroup;

	@Override
	public void init() {
		GMenu.publicAtlas = GAssetsManager.getTextureAtlas("ui/ui_public.pack");
		openaAtlas = GAssetsManager.getTextureAtlas("ui/open.pack");
		openBgAtlas = GAssetsManager.getTextureAtlas("ui/openbg.pack");
		menuAtlas = GAssetsManager.getTextureAtlas("ui/menu.pack");
		GUITools.initAchGroup();

		if (GPlayData.getIsSilence())
			GSound.pause();
		else {
			GSound.initMusic("bgm_menu.ogg");
			GSound.playMusic();
		}
		Image bg = new Image(openBgAtlas.findRegion("001"));
		GStage.addToLayer(GLayer.ui, bg);
		planeGroup = new GLayerGroup();
		logGroup = new GLayerGroup();
		// Scene2d's addActor removes bg from any earlier parent, so it ends up inside planeGroup
		// and clicks on the background also reach the group's listener.
		planeGroup.addActor(bg);

		Image imageP1 = new Image(openaAtlas.findRegion("001"));
		// Each plane starts just off the left edge and moves in by setImageAction; P1 waits 0.7s,
		// then moves to (0, 180) over 0.5s.
		imageP1.setPosition(-imageP1.getWidth(), 150);
		imageP1.addAction(setImageAction(0.7f, 0.5f, 0, 180));

		Image imageP2 = new Image(openaAtlas.findRegion("002"));
		imageP2.setPosition(-imageP2.getWidth(), 260);
		imageP2.addAction(setImageAction(1f, 0.5f, 0, GMain.screenHeight - 368));

		Image imageP3 = new Image(openaAtlas.findRegion("003"));
		imageP3.setPosition(-imageP3.getWidth(), 240);
		imageP3.addAction(setImageAction(1.3f, 0.5f, 0, GMain.screenHeight
				- 408));
		// Added in reverse order, so imageP1 is drawn on top of the other two.
		planeGroup.addActor(imageP3);
		planeGroup.addActor(imageP2);
		planeGroup.addActor(imageP1);

		planeGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("sure.ogg");
				GTransition t = GTransitionRotationScale.init(0.2f, 0);
				setScreen(GMain.menuScreen(), t);
				super.clicked(event, x, y);
			}
		});
		GStage.addToLayer(GLayer.ui, planeGroup);
		drawLogo();
		// Until the opening gift is claimed it shows first, and the plane and logo groups wait.
		if (!GPlayData.getIsGot360Gifts()) {
			// This must follow drawLogo, which unpauses logGroup itself.
			planeGroup.setPause(true);
			logGroup.setPause(true);
			initGift();
		}
		GUITools.addAchtolayer();
	}

	/**
	 * Builds a wait of delay seconds followed by an exp5In move to (tox, toy) over durtime
	 * seconds.
	 */
	Action setImageAction(float delay, float durtime, float tox, float toy) {
		Action action1 = Actions.delay(delay);

		Action action2 = Actions.moveTo(tox, toy, durtime, Interpolation.exp5In);

		return Actions.sequence(action1, action2);
	}

	/**
	 * Assembles the logo pieces inside logGroup with staggered fades and bounce slides. After 1.2s
	 * it swaps the logo for looping particles held in a separate group, then hides logGroup.
	 */
	void drawLogo() {
		logGroup.setPosition(25, 60 - 33);
		logGroup.setPause(false);
		Image imgTextBg = new Image(menuAtlas.findRegion("logo012"));
		imgTextBg.setPosition(0, 1);
		// Starts fully transparent; after 0.7s it fades in over 0.1s while moving from x 0 to x
		// 100.
		imgTextBg.setColor(1, 1, 1, 0);
		imgTextBg.addAction(Actions.sequence(Actions.delay(0.7f), Actions.parallel(
				Actions.fadeIn(0.1f), Actions.moveTo(100, 0, 0.2f))));
		logGroup.addActor(imgTextBg);

		Image imgBgCirle = new Image(menuAtlas.findRegion("logo011"));
		imgBgCirle.setPosition(480 - 481, 60 - 61);
		imgBgCirle.setColor(1, 1, 1, 0);
		imgBgCirle.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeIn(0.1f)));
		logGroup.addActor(imgBgCirle);

		GParticleSystem lightPart = GScene.getParticleSystem("ui_logo");
		GParticleSystem lightParticle = GScene
				.getParticleSystem("ui_guangyun");
		lightParticle.setLoop(true);
		Action act = GUITools.getAction(lightParticle, 240 + 31 + 24, 120, null, 0);

		Action actt2 = GUITools.getAction(lightPart, 240, 400, null, 0);

		Image imageLei = new Image(menuAtlas.findRegion("logo006"));
		imageLei.setPosition(-198, 38);
		// Slides from x -198 to x 64 over 0.5s, while imgDian comes from the right, moving from x
		// 458 to x 198.
		imageLei.addAction(Actions.moveTo(64, 38, 0.5f, Interpolation.bounceOut));
		imageLei.addAction(GUITools.addMusicAction("logo.ogg"));
		imageLei.addAction(actt2);
		logGroup.addActor(imageLei);

		Image imgDian = new Image(menuAtlas.findRegion("logo007"));
		imgDian.setPosition(458, 20);
		imgDian.addAction(Actions.moveTo(198, 20, 0.5f, Interpolation.bounceOut));
		logGroup.addActor(imgDian);

		// This is kept outside logGroup so its particles stay visible after logGroup is hidden.
		final Group logopar = new Group();
		logGroup.addAction(Actions.sequence(Actions.delay(1.2f), getLogoAction(logopar),
				Actions.delay(0.01f), Actions.visible(false)));

		GStage.addToLayer(GLayer.ui, logGroup);
		GStage.addToLayer(GLayer.ui, logopar);

		// The looping ui_guangyun particle action runs on logGroup alongside the timed sequence.
		logGroup.addAction(act);
	}

	/**
	 * Wraps a one-shot callback that adds the looping ui_logo5 particle to group and the looping
	 * touch-continue particle straight onto the UI layer.
	 */
	Action getLogoAction(final Group group) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			
			@Override
			public boolean act(float delta, Actor actor) {
				GParticleSprite pspLogo5 = GScene.getParticleSystem(
						"ui_logo5").create(240, 400);
				pspLogo5.setLoop(true);
				group.addActor(pspLogo5);
				
				GParticleSystem lightParticle = GScene
						.getParticleSystem("ui_touchcontinue");
				GParticleSprite p = lightParticle.create(240,
						GMain.screenHeight - 250);
				p.setLoop(true);
				GStage.addToLayer(GLayer.ui, p);
				return true;
			}
		});
	}

	@Override
	public void run() {

	}

	@Override
	public void dispose() {
		GStage.clearLayer(GLayer.ui);
		// ui/ui_public.pack is left loaded, since it is held in the static GMenu.publicAtlas.
		GAssetsManager.unloadTextureAtlas("ui/open.pack");
		GAssetsManager.unloadTextureAtlas("ui/openbg.pack");
		GAssetsManager.unloadTextureAtlas("ui/menu.pack");
		// The claim handler unloads the pay atlas and nulls this field, so the atlas is unloaded
		// only once.
		if (payAtlas != null) {
			GAssetsManager.unloadTextureAtlas("ui/pay.pack");

		}
		GMain.setScreenId(-1);
	}

	/**
	 * Shows a modal reward panel. Its button removes the panel, unloads the pay atlas, grants
	 * 10000 crystals, two bombs and two shields, shows a toast, records the claim and unpauses
	 * both groups.
	 */
	public void initGift() {
		if (payAtlas == null) {
			payAtlas = GAssetsManager.getTextureAtlas("ui/pay.pack");
		}
		GShapeSprite mask = new GShapeSprite();
		final Group giftGroup = new Group();
		mask.setColor(0, 0, 0, 0.9f);
		mask.setPosition(0, 0);
		// The rectangle extends well beyond the group's bounds so the 0.9-alpha mask darkens the
		// area around the panel as well.
		mask.createRectangle(true, -300, -200, 1000, 1000);
		giftGroup.addActor(mask);
		giftGroup.setWidth(GMain.GAME_WIDTH);
		giftGroup.setHeight(440);
		// Centres the 440-high group horizontally around x 240 and vertically on the screen.
		giftGroup.setPosition(240 - giftGroup.getWidth() / 2,
				GMain.screenHeight / 2 - giftGroup.getHeight() / 2);

		Image up = new Image(payAtlas.findRegion("004"));
		up.setPosition(1, 0);
		giftGroup.addActor(up);

		final Button getButton = GUI.creatButton(payAtlas.findRegion("005"));
		getButton.setPosition(
				giftGroup.getWidth() / 2 - getButton.getWidth() / 2,
				giftGroup.getHeight());
		getButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Grey while pressed and white on release, giving press feedback.
				getButton.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				getButton.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				giftGroup.remove();
				payAtlas = null;
				GAssetsManager.unloadTextureAtlas("ui/pay.pack");
				GPlayData.addCrystal(10000);
				GPlayData.addBomb();
				GPlayData.addBomb();
				GPlayData.addShield();
				GPlayData.addShield();
				GUITools.addToast(GStrRes.gift6.get());
				GPlayData.setIsGot360Gifts(true);
				planeGroup.setPause(false);
				logGroup.setPause(false);
				super.clicked(event, x, y);
			}
		});
		giftGroup.addActor(getButton);
		GScene.addParticle("ui_shanguanggift", giftGroup, 240, GMain.screenHeight
				/ 2 - 200, true);
		GStage.addToLayer(GLayer.ui, giftGroup);
	}
}
