package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.flyer.plane.UserPlane;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

/** The play: the field, the user's plane that follows a drag and shoots, the enemy bullets, the play UI and the map time. */
public class GMainScene extends GScreen {

	public static GMainScene me;
	/** The plane is dead and waits for the rebirth offer's answer. */
	boolean isDead;

	/** Ends the rank played: passed or failed, and leads on as the flow says. */
	public void endGame(boolean win) {
		GEvaluation.isWin = win;
		GEvaluation.isRank = win;
		int rank = GMap.getRank();
		// Achievements 0..3 pass ranks 1, 6, 10 and 12; 4 passes the hell boss.
		int achieve = GMap.getGameMode() == 1 ? (rank == 2 ? 4 : -1)
				: rank == 1 ? 0 : rank == 6 ? 1 : rank == 10 ? 2 : rank == 12 ? 3 : -1;
		if (win && achieve >= 0)
			GAchieveData.complete(achieve);
		if (win && GMap.getGameMode() == 0) {
			if (rank == GPlayData.getRank() && rank < 12)
				GPlayData.setRank(rank + 1);
			GRecord.writeRecord(0, null);
			// Ranks 1, 6 and 10 unlock planes 1, 2 and 3.
			int plane = rank == 1 ? 1 : rank == 6 ? 2 : rank == 10 ? 3 : 0;
			if (rank == 12) {
				setScreen(GMain.winScreen());
				return;
			}
			if (plane > 0 && GMagicalPlane.isLocked[plane]) {
				setScreen(GMain.magicalPlaneScreen());
				return;
			}
		}
		setScreen(GMain.evaluationScreen());
	}

	@Override
	public void init() {
		me = this;
		GMain.setScreenId(GMain.PLAYUI_ID);
		GMap.reset();
		GPlayData.setLevel(0);
		GScene.initScene();
		UserPlane user = GScene.getUserPlane();
		user.changeModel(GPlayData.getCurPlane());
		user.reborn();
		user.setPosition(GMain.GAME_WIDTH / 2 - user.getWidth() / 2, GMain.screenHeight - 160);
		user.setCanShoot(true);
		user.startShoot();
		GPlayUI.init();
		GUITools.addAchtolayer();
		if (!GPlayData.getIsSilence()) {
			GSound.initMusic("bgm_game.ogg");
			GSound.playMusic();
		}
		if (!GPlayData.getIsTeached(7)) {
			GScene.pauseGame(true);
			GUITools.drawTishi(GStrRes.teach7.get(), (byte) 0);
		}
	}

	@Override
	public void run() {
		GScene.runBullets();
		GScene.runEnemyBullets();
		UserPlane user = GScene.getUserPlane();
		user.getFireEffect().setPosition(user.getX(), user.getY());
		if (user.isAlive()) {
			if (isDead)
				GScene.pauseGame(false);
			isDead = false;
		} else if (!isDead) {
			if (GPlayData.getLife() > 0) {
				GPlayData.setLife(GPlayData.getLife() - 1);
				GPlayUI.drawPlaneLives();
				user.reborn();
				user.resetShield();
			} else {
				// The offer's success gives the plane back, its failure ends the game.
				isDead = true;
				GScene.pauseGame(true);
				GPlayUI.gShapeMask.setVisible(true);
				GMessage.send(GMessage.PP_REBORN);
			}
		}
		if (GMap.update(Gdx.graphics.getDeltaTime()))
			endGame(true);
	}

	@Override
	public void dispose() {
		GScene.getUserPlane().stopShoot();
		GScene.clearUserBullet();
		GScene.clearEnemyBullet();
		GScene.pauseGame(false);
		GStage.clearLayer(GLayer.sprite);
		GStage.clearLayer(GLayer.map);
		GStage.clearLayer(GLayer.ui);
		if (GPlayUI.pauseGroup != null)
			GPlayUI.pauseGroup.remove();
		GPlayUI.pauseGroup = null;
		GAssetsManager.unloadTextureAtlas("map/map.pack");
		GAssetsManager.unloadTextureAtlas("ui/play.pack");
		GAssetsManager.unloadTextureAtlas("ui/supply.pack");
		GMain.setScreenId(-1);
	}
}
