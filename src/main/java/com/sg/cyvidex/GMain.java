/*
 * Sets up and runs the game's screens. The constructor publishes the instance in me, and create
 * then installs a back-key handler, sizes the stage, and opens the loading screen. Each static
 * factory builds a fresh screen object, and screens are switched by calling setScreen on a
 * screen's static me. Screens report which one is showing through setScreenId, and the back-key
 * handler reads that id to decide whether to go back, open an exit dialog, or pause play. On
 * dispose, the pools save their state before the base class shuts down.
 */
package com.sg.cyvidex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.transitions.GTransitionSlice;
import com.sg.cyvidex.core.util.GDevice;
import com.sg.cyvidex.core.util.GDirectedGame;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GShapeTools;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GPool;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.DialogIntereface;
import com.sg.cyvidex.gameLogic.scene.GAchievement;
import com.sg.cyvidex.gameLogic.scene.GCgScreen;
import com.sg.cyvidex.gameLogic.scene.GEvaluation;
import com.sg.cyvidex.gameLogic.scene.GLoad;
import com.sg.cyvidex.gameLogic.scene.GMagicalPlane;
import com.sg.cyvidex.gameLogic.scene.GMainScene;
import com.sg.cyvidex.gameLogic.scene.GMenu;
import com.sg.cyvidex.gameLogic.scene.GOpenScreen;
import com.sg.cyvidex.gameLogic.scene.GSelectBoss;
import com.sg.cyvidex.gameLogic.scene.GSelectPlane;
import com.sg.cyvidex.gameLogic.scene.GSelectRank;
import com.sg.cyvidex.gameLogic.scene.GStrengthenPlane;
import com.sg.cyvidex.gameLogic.scene.GpassGameScreen;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

public class GMain extends GDirectedGame {

	public static DialogIntereface dialog;

	/**
	 * These ids are the values stored in screenId and matched in runBackKey; MAGIC_PALNE_ID has no
	 * case there, so it falls to the default and does nothing.
	 */
	public static final byte ACHIVEMENT_ID = 0, MENU_ID = 1, SELECT_PLANE_ID = 2, SELECT_RANK_ID = 3, SELECT_BOSS_ID = 4,MAGIC_PALNE_ID = 5,STRENGHTEN_PLANE_ID = 6, PLAYUI_ID = 7, EVALUATION_ID = 8;
	/**
	 * Starts at -1, which matches no case, so the back key does nothing until a screen calls
	 * setScreenId.
	 */
	public static int screenId = -1;
	public static final int GAME_WIDTH = 480, GAME_HEIGHT = 848;
	/**
	 * Set only by init, to the rounded stage height worked out from the device's aspect ratio.
	 */
	public static int screenHeight;

	public static GMain me;

	// 测试开关
	public static final boolean isTest = false;
	
	// 调试开关
	public static boolean isDebug = false;

	public static GScreen gameScreen() {
		return new GMainScene();
	}

	public static GScreen menuScreen() {
		return new GMenu();
	}

	public static GScreen loadScreen() {
		return new GLoad();
	}

	public static GScreen upgradeScreen() {
		return new GStrengthenPlane();
	}

	/**
	 * Builds the same screen type as selectPlaneScreen.
	 */
	public static GScreen planeScreen() {
		return new GSelectPlane();
	}

	public static GScreen achievementScreen() {
		return new GAchievement();
	}

	public static GScreen selectPlaneScreen(){
		return new GSelectPlane();
	}
	
	public static GScreen selectRankScreen(){
		return new GSelectRank();
	}
	
	public static GScreen selectBossScreen(){
		return new GSelectBoss();
	}
	
	public static GScreen magicalPlaneScreen(){
		return new GMagicalPlane();
	}
	
	public static GScreen evaluationScreen(){
		return new GEvaluation();
	}
	
	public static GScreen cgScreen(){
		return new GCgScreen();
	}
	
	public static GScreen openScreen(){
		return new GOpenScreen();
	}
	
	public static GScreen winScreen(){
		return new GpassGameScreen();
	}
	
	// ==========================================
	// 用来测试单个界面专用
	public static GScreen shooterTestScreen;
	public static GScreen mapEditorScreen;
	public static final int TEST_SHOOTER = 0;
	public static final int TEST_PARTICLE = 1;
	public static final int TEST_MAP = 2;

	public static final int testType = 2;

	// ==========================================

	public GMain() {
		me = this;
	}

	/**
	 * Because exactScale is 0, isLandScape stays false and any positive aspect ratio takes the
	 * second branch. The stage width is fixed at GAME_WIDTH and its height follows the device
	 * ratio, with both offsets left at 0. For example, a 720x1280 device gives scale 0.5625, tempH
	 * 480/0.5625 = 853.33, and screenHeight 853.
	 */
	private void init() {

		boolean optimizeScale = true;
		float offsetX = 0;
		float offsetY = 0;

		float exactScale = 0;

		boolean isLandScape = false;

		if (exactScale > 1f) {
			isLandScape = true;
		} else {
			isLandScape = false;
		}
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		float scale = w / h;
		float tempW = w, tempH = h;

		if (optimizeScale && scale != exactScale) {

			if (isLandScape && scale > exactScale || !isLandScape
					&& scale < exactScale) {
				tempH = GAME_HEIGHT;
				tempW = tempH * scale;
				offsetX = (GAME_WIDTH - tempW) / 2;
			} else if (isLandScape && scale < exactScale || !isLandScape
					&& scale > exactScale) {
				tempW = GAME_WIDTH;
				tempH = tempW / scale;
				offsetY = 0;

				// Adding 0.5 before the int cast rounds to the nearest pixel instead of
				// truncating.
				screenHeight = (int) (0.5f + tempH);
			}
		} else {
			tempW = GAME_WIDTH;
			tempH = GAME_HEIGHT;
		}
		final Color color = Color.BLACK;
		// The border callbacks draw solid black rectangles, using color, along the two vertical
		// sides (at 0 and GAME_WIDTH) or the two horizontal sides (at 0 and GAME_HEIGHT).
		GStage.init(tempW, tempH, offsetX, offsetY, new GStage.StageBorder() {

			@Override
			public void drawVerticalBorder(SpriteBatch spriteBatch,
					float height, float sideWidth) {
				GShapeTools
						.drawRectangle(spriteBatch, color, sideWidth, 0, -sideWidth, height,
								true);
				GShapeTools.drawRectangle(spriteBatch, color,
						GAME_WIDTH, 0, -sideWidth, height, true);
			}

			@Override
			public void drawHorizontalBorder(SpriteBatch spriteBatch,
					float width, float sideHeight) {
				GShapeTools
						.drawRectangle(spriteBatch, color, 0, sideHeight, width, -sideHeight,
								true);
				GShapeTools.drawRectangle(spriteBatch, color, 0, GAME_HEIGHT,
						width, -sideHeight, true);
			}
		});
	}
	
	public static void setScreenId(int screenId){
		GMain.screenId = screenId;
	}

	@Override
	public void create() {

		// The two flags go to the GDevice listener's constructor, and runMenuKey is left empty.
		GDevice.setDeviceKeyListener(new GDevice.GDeviceKeyListener(false, true) {

			@Override
			public void runMenuKey() {
			}

			@Override
			public void runBackKey() {
				// Sets the slice transition for whichever screen change the switch below makes:
				// 0.3 s, with circleOut easing.
				GTransitionSlice.init(0.3f, 2, 240, Interpolation.circleOut);
				switch (screenId) {

				case ACHIVEMENT_ID:
					GAchievement.me.setScreen(menuScreen());
					break;

				case EVALUATION_ID:
					// On the evaluation screen, the exit dialog opens only once
					// GPlayData.getIsTeached(7) is true; before that, back does nothing.
					if(GPlayData.getIsTeached(7))
					GUITools.exitDialog(1);
					break;
					
				case SELECT_BOSS_ID:
					GSelectBoss.me.setScreen(menuScreen());
					break;

				case MENU_ID:
					GUITools.exitDialog(0);
					break;
					
				case SELECT_PLANE_ID:
					GSelectPlane.me.setScreen(menuScreen());
					break;
					
				case SELECT_RANK_ID:
					GSelectRank.me.setScreen(selectPlaneScreen());
					break;

				case STRENGHTEN_PLANE_ID:
				// Leaving the upgrade screen is gated on the same getIsTeached(7) check.
				if(GPlayData.getIsTeached(7))
					GStrengthenPlane.me.setScreen(menuScreen());
					break;

				case PLAYUI_ID:
					// Back during play opens the pause menu with an elastic scale-in, shows the
					// mask, and pauses the scene, instead of leaving the screen.
					GPlayUI.initPause();
					GPlayUI.pauseGroup.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.elasticOut));
					GPlayUI.gShapeMask.setVisible(true);
					GScene.pauseGame(true);
					break;

				default:
					break;
				}
			}

		});

		// The stage is initialised after the key listener is installed and before the first screen
		// is set.
		init();

		setScreen(loadScreen());
		GLoad.initLoadingGroup();
	}

	@Override
	public void dispose() {
		System.out.println("############## gmain dispose");
		// Pool state is saved first, and super.dispose runs last.
		GPool.saveAllFreeMin();
		GParticleSystem.saveAllFreeMin();
		super.dispose();
	}
}
