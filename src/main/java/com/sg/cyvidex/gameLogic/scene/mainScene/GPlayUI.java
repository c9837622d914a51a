package com.sg.cyvidex.gameLogic.scene.mainScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.GMainScene;
import com.sg.cyvidex.gameLogic.scene.GMenu;

/**
 * The play UI: lives, bomb and shield, pause, the supply offer. The HUD, the mask, the supply panel
 * and the count go on the ui layer, the pause panel on the top layer.
 */
public class GPlayUI {

	public static Group pauseGroup;
	public static GShapeSprite gShapeMask;
	public static Group supplyGroup;
	public static int isFirstReborn;
	static TextureAtlas atlas, supplyAtlas;
	static Group livesGroup;
	static Label countLabel;

	/** Builds the play UI on the ui layer. */
	public static void init() {
		atlas = GAssetsManager.getTextureAtlas("ui/play.pack");
		supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");
		isFirstReborn = 0;
		Group ui = GStage.getLayer(GLayer.ui);
		livesGroup = new Group();
		livesGroup.setPosition(10, 10);
		ui.addActor(livesGroup);
		drawPlaneLives();
		GUITools.addButton(atlas.findRegion("pause"), null, 422, 10, ui, "button.ogg", new Runnable() {
			@Override
			public void run() {
				initPause();
				pauseGroup.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.elasticOut));
				gShapeMask.setVisible(true);
				GScene.pauseGame(true);
			}
		});
		drawTool(0, 10);
		drawTool(1, 406);
		gShapeMask = new GShapeSprite();
		gShapeMask.setColor(0, 0, 0, 0.7f);
		gShapeMask.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		gShapeMask.setVisible(false);
		ui.addActor(gShapeMask);
		supplyGroup = new Group();
		supplyGroup.setVisible(false);
		ui.addActor(supplyGroup);
		countLabel = GUITools.getLabel("", Color.YELLOW);
		countLabel.setFontScale(3);
		countLabel.setPosition(GMain.GAME_WIDTH / 2 - 15, GMain.screenHeight / 2 - 40);
	}

	/** The bomb (type 0) or shield (1) button with its count. */
	static void drawTool(final int type, float x) {
		float y = GMain.screenHeight - 74;
		Group ui = GStage.getLayer(GLayer.ui);
		GUITools.addButton(atlas.findRegion(type == 0 ? "bomb" : "shield"), null, x, y, ui, "button.ogg", new Runnable() {
			@Override
			public void run() {
				useTool(type);
			}
		});
		final Label label = GUITools.getLabel("", Color.WHITE);
		label.setPosition(x + 48, y + 36);
		label.addAction(Actions.forever(Actions.run(new Runnable() {
			@Override
			public void run() {
				label.setText("" + (type == 0 ? GPlayData.getBomb() : GPlayData.getShield()));
			}
		})));
		ui.addActor(label);
	}

	/** Uses a bomb (it clears the enemy bullets with a flash) or a shield; at 0 offers the purchase. */
	static void useTool(int type) {
		int count = type == 0 ? GPlayData.getBomb() : GPlayData.getShield();
		if (count == 0) {
			drawSupply(type);
		} else if (type == 0) {
			GPlayData.setBomb(count - 1);
			GScene.clearEnemyBullet();
			GScene.addParticle("bomb", GScene.getEffectBG(), GMain.GAME_WIDTH / 2, GMain.screenHeight / 2, false);
		} else {
			GPlayData.setShield(count - 1);
			GScene.getUserPlane().resetShield();
		}
	}

	/** A panel on the region, centred, at scale 0 with its origin centred. */
	static Group panel(TextureRegion region) {
		Group group = new Group();
		Image bg = new Image(region);
		group.addActor(bg);
		group.setSize(bg.getWidth(), bg.getHeight());
		group.setOrigin(group.getWidth() / 2, group.getHeight() / 2);
		group.setPosition(GMain.GAME_WIDTH / 2 - group.getWidth() / 2, GMain.screenHeight / 2 - group.getHeight() / 2);
		group.setScale(0);
		return group;
	}

	/** Shrinks the panel, then counts down and resumes the game. */
	static void close(Group group) {
		group.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), getCountAction(3, group)));
	}

	/** Makes the pause panel (at scale 0) on the top layer: resume, the pause gift, the menu. */
	public static void initPause() {
		if (pauseGroup != null)
			pauseGroup.remove();
		pauseGroup = panel(atlas.findRegion("panel"));
		GUITools.addButton(atlas.findRegion("resume"), null, 70, 50, pauseGroup, "button.ogg", new Runnable() {
			@Override
			public void run() {
				close(pauseGroup);
			}
		});
		GUITools.addButton(atlas.findRegion("gift"), null, 70, 125, pauseGroup, "button.ogg", new Runnable() {
			@Override
			public void run() {
				GMessage.send(GMessage.PP_PAUSE_SUPERGIFTS);
			}
		});
		GUITools.addButton(atlas.findRegion("menu"), null, 70, 200, pauseGroup, "button.ogg", new Runnable() {
			@Override
			public void run() {
				GMainScene.me.setScreen(GMain.menuScreen());
			}
		});
		GStage.addToLayer(GLayer.top, pauseGroup);
	}

	/** Hides the group, shows n..1 a second each, then hides the mask and resumes the game. */
	public static Action getCountAction(int n, final Group group) {
		SequenceAction count = Actions.sequence(Actions.run(new Runnable() {
			@Override
			public void run() {
				group.setVisible(false);
				GStage.addToLayer(GLayer.ui, countLabel);
			}
		}));
		for (int i = n; i > 0; i--) {
			final String text = "" + i;
			count.addAction(Actions.run(new Runnable() {
				@Override
				public void run() {
					countLabel.setText(text);
				}
			}));
			count.addAction(Actions.delay(1));
		}
		count.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				countLabel.remove();
				gShapeMask.setVisible(false);
				GScene.pauseGame(false);
			}
		}));
		return count;
	}

	/** Offers a purchase over the mask while the game waits: 0 bombs, 1 shields, 2 the super gift. */
	public static void drawSupply(int type) {
		final int id = type == 0 ? GMessage.PP_BOMB : type == 1 ? GMessage.PP_SHIERD : GMessage.PP_SUPPY_SUPERGIFTS;
		GScene.pauseGame(true);
		gShapeMask.setVisible(true);
		supplyGroup.remove();
		supplyGroup = panel(supplyAtlas.findRegion("027"));
		Label info = GUITools.getLabel(GMessage.BUY_INFO[id] + "\n" + GMessage.BUY_PRICE[id] + "元", Color.WHITE);
		info.setPosition(30, 60);
		supplyGroup.addActor(info);
		Button sure = GUITools.addButton(GMenu.publicAtlas.findRegion("007"), null, 0, 0, supplyGroup, "button.ogg", new Runnable() {
			@Override
			public void run() {
				GMessage.send(id);
			}
		});
		sure.setPosition(supplyGroup.getWidth() - sure.getWidth() - 10, supplyGroup.getHeight() - 5 - sure.getHeight());
		Button cancel = GUITools.addButton(GMenu.publicAtlas.findRegion("006"), null, 10, 0, supplyGroup, "button.ogg", new Runnable() {
			@Override
			public void run() {
				close(supplyGroup);
			}
		});
		cancel.setY(supplyGroup.getHeight() - 5 - cancel.getHeight());
		supplyGroup.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.exp10Out));
		GStage.addToLayer(GLayer.ui, supplyGroup);
	}

	/** Redraws the life icons, one per life. */
	public static void drawPlaneLives() {
		livesGroup.clear();
		for (int i = 0; i < GPlayData.getLife(); i++) {
			Image life = new Image(atlas.findRegion("life"));
			life.setX(i * 28);
			livesGroup.addActor(life);
		}
	}
}
