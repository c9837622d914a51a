/*
 * Runs the plane-selection screen: four plane portraits sit on a carousel around (CENTER_X,
 * CENTER_Y) whose rotation is the static degree. Dragging turns it, and releasing snaps it to the
 * nearest of four 90-degree slots through a timed rotation action. Two static ids drive selection:
 * prePlaneId is the slot the carousel is heading to, and planeId is the committed plane. Once a
 * rotation ends, planeId is written to play data and loaded into the live preview plane inside the
 * clipped frame. The back and start buttons act only when both ids agree, and run() ticks the
 * preview each frame, cycling its level every 0.8 seconds.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Sort;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.action.exAction.GSimpleAction;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.transitions.GTransition;
import com.sg.cyvidex.core.transitions.GTransitionSlice;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GClipGroup;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.flyer.plane.UserPlane;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.game.GUpgradeData;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

import java.util.Comparator;

public class GSelectPlane extends GScreen {
	/**记录反面背景图片所在的组，背景所在的组，选择飞机所在组，飞机背景所在的组*/
	Group kuangGroup, topGroup, bottomGroup, selectextGroup, selectPlaneGroup;
	/**记录房间纹理包,选择飞机,花费金币和砖石所用到的纹理包*/
	TextureAtlas selectBgAtlas, selectAtlas,supplyAtlas;
	
	/**
	 * Region names for the plane title image, indexed by planeId; getAction rebuilds the same
	 * names as "0"+(planeId+10).
	 */
	String[] planeName = { "010", "011", "012", "013" };
	/** 全身图数组 */
	Image[] planeImage;
	Image planeBgImage;
	/**记录没解锁的飞机图标*/
	Image lockPlane;
	/**
	 * Region names for the carousel portraits; index i is plane i, and the array length sets how
	 * many portraits initRes allocates.
	 */
	String[] planeImageStrings = { "015", "016", "017", "018" }; 
	/**
	 * Static, so it outlives the screen instance; it is set on the first accepted back click to
	 * block repeat transitions and cleared again by init.
	 */
	static boolean isPressed = false;

	static float[] perDegree = new float[3];
	/**
	 * Orders actors by scaleX ascending; it is built by compareScale, which must run before the
	 * first setDegree sorts with it.
	 */
	static Comparator comparator;

	/**
	 * Serves both as the front slot angle for plane 0 and as the spacing between neighbouring
	 * planes; four planes times 90 covers the full circle.
	 */
	public static final int START_DEGREE = 90;
	/**
	 * Current carousel rotation, kept in [0, 360) by setDegree; plane i sits at degree - i*90.
	 */
	static float degree; // 用于记录转动的角度
	/**
	 * Committed plane: read from play data in initRes, changed only when drawParticle copies
	 * prePlaneId at the end of a rotation, and pushed back to play data by changePlane.
	 */
	public static int planeId = 0; // 用于记录存档用户选择的飞机ID 和选择菜单中选择的飞机ID
	float originX;
	/**
	 * Plane the carousel is heading for; it differs from planeId while a selection is pending,
	 * which the buttons and runPlaneLvUp treat as busy.
	 */
	public static int prePlaneId = 0;//用于判断是否换了飞机。other just record
	final static int CENTER_X = 240;
	final static int CENTER_Y = 490;
	final static int RADIUS = 120;

	/**
	 * Last constructed screen, used by the static changePlane; nulled in dispose.
	 */
	public static GSelectPlane me;
	Group payGroup;
	GClipGroup clipGroup;
	GParticleSystem textChangeParticle;
	Image planeNameImage;
	static final int PLANE_NUM = 4;
	
	GShapeSprite gShapeSprite;
	
	public GSelectPlane() {
		me = this;
	}

	@Override
	public void init() {
		// Entry 8 of the achievement data is marked complete whenever plane 3 is not flagged
		// locked on entry.
		if(!GMagicalPlane.isLocked[3]){
			GAchieveData.getData(8).setIsCompleted(true);
		}
		GMain.setScreenId(GMain.SELECT_PLANE_ID);
		// initRes must come first because it creates the groups and atlases the draw methods fill;
		// compareScale must precede drawSelectPlane because setDegree sorts with the comparator.
		initRes();
		compareScale();
		drawBg();
		drawKuang();// 画框
		// drawBottom adds its particles and plate to selectextGroup before drawSelectPlane puts
		// that group on the stage.
		drawBottom();
		drawSelectPlane();
		GUITools.addAchtolayer();
		GRecord.writeRecord(0, null);
		// Cleared here because the static flag would otherwise keep the back button blocked after
		// returning to this screen.
		isPressed = false;
	}

	void initRes() {
		kuangGroup = new Group();
		topGroup = new Group();
		bottomGroup = new Group();
		selectextGroup = new Group();
		selectPlaneGroup = new Group();
		
		planeId = GPlayData.getCurPlane();
		// Equal ids mean no selection is pending at start.
		prePlaneId = planeId;
		System.out.println("planeID::"+planeId);
		
		selectAtlas = GAssetsManager
				.getTextureAtlas("ui/select_plane.pack");
		selectBgAtlas = GAssetsManager
				.getTextureAtlas("ui/menu_bg.pack");
		supplyAtlas = GAssetsManager
				.getTextureAtlas("ui/supply.pack");
		
		planeImage = new Image[planeImageStrings.length];
		planeBgImage = new Image(GAssetsManager.getTextureAtlas("ui/ui_public.pack")
				.findRegion("014"));
		
		lockPlane = new Image(selectAtlas.findRegion("014"));
		
		// Needs lockPlane, created just above, and the planeId read from play data.
		setIsLockedPlane();
		
		planeBgImage.setOrigin(planeBgImage.getWidth()/2, planeBgImage.getHeight()/2);
		lockPlane.setOrigin(lockPlane.getWidth()/2, lockPlane.getHeight()/2);
		
		// Both the highlight and the lock icon are centred on the front slot at (240, 490).
		planeBgImage.setPosition(CENTER_X - planeBgImage.getWidth()/2, CENTER_Y - planeBgImage.getHeight()/2);
		lockPlane.setPosition(CENTER_X - lockPlane.getWidth()/2, CENTER_Y - lockPlane.getHeight()/2);
	}

	/**
	 * 画出下面的选择全身图
	 */
	void drawSelectPlane() {
		// 添加飞机名
		planeNameImage = new Image(selectAtlas
				.findRegion(planeName[planeId]));
		planeNameImage.setPosition(190, 920);
		selectextGroup.addActor(planeNameImage);
		selectextGroup.setPosition(0, 20);
		// The name, plate and particles in selectextGroup drop 370 units over one second after the
		// music action, then bob 5 units up and down every 1.4 seconds forever.
		Action actionMove = Actions.moveBy(0, -370, 1);
		Action floatAction_Up = Actions.moveBy(0, 5, 0.7f);
		Action floatAction_Down = Actions.moveBy(0, -5, 0.7f);
		Action floatAction = Actions.forever(Actions.sequence(floatAction_Up,
				floatAction_Down));
		Action actionStartAll = Actions.sequence(GUITools.addMusicAction("platrate.ogg"),actionMove,
				floatAction);
		selectextGroup.addAction(actionStartAll);
		GStage.addToLayer(GLayer.ui, selectextGroup);

		// 添加飞机创建当前图片
		selectPlaneGroup.addActor(planeBgImage);
		
		for (int i = 0; i < planeImage.length; i++) {			
			planeImage[i] = new Image(selectAtlas
					.findRegion(planeImageStrings[i]));
			planeImage[i].setOrigin(planeImage[i].getWidth()/2, planeImage[i].getHeight()/2);
			// This starting spot is overwritten by the setDegree call at the end of this method.
			planeImage[i].setPosition(CENTER_X -RADIUS- planeImage[i].getWidth()/2, CENTER_Y - planeImage[i].getHeight()/2);
			selectPlaneGroup.addActor(planeImage[i]);
		}
		// The carousel stays invisible for 1.2 s and then fades in over 0.3 s; because the touch
		// handlers ignore input while selectPlaneGroup has actions, dragging is blocked until the
		// fade ends.
		selectPlaneGroup.setColor(1, 1, 1, 0);
		Action actionDelay = Actions.delay(1.2f);
		Action actionAlpha = Actions.alpha(1, 0.3f);
		Action actionPlaneActions = Actions.sequence(actionDelay, actionAlpha);
		selectPlaneGroup.addAction(actionPlaneActions);
		
		GStage.addToLayer(GLayer.ui, selectPlaneGroup);
		// 添加监听
		selectPlaneGroup.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Any running action on the group (the fade-in or a snap rotation) makes it ignore
				// touches; otherwise a leftover name-change particle is cleared.
				if (selectPlaneGroup.getActions().size > 0) {
					return;
				} else {
					if (textChangeParticle != null) {
						textChangeParticle.clear();
					}
				}
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (selectPlaneGroup.getActions().size > 0) {
					return;
				}
				{
					// Finds the slot nearest the current degree: plane j is in front at (j+1)*90
					// mod 360, so the targets run 90, 180, 270, 0. Example: degree 200 gives
					// distances 110, 20, 70 and 160, so prePlaneId becomes 1 and tar becomes 180.
					float min = 360;
					int target = START_DEGREE;
					int tar = 0;
					for (int j = 0; j < PLANE_NUM; j++) {
						float cha = getDegreeCha(degree, target);
						if (Math.abs(cha) < Math.abs(min)) {
							prePlaneId = j;
							min = cha;
							tar = target;
						}
						target = (target + START_DEGREE) % 360;
					}
					// Regrows the highlight that pan shrank to zero.
					Action bgAction = Actions.scaleTo(1, 1, 0.2f);
					planeBgImage.addAction(bgAction);
					// Planes 0 to 2 that are still flagged locked show the lock icon and their
					// rank requirement toast; plane 3 is handled just below.
					if(GMagicalPlane.isLocked[prePlaneId]&&prePlaneId!=3){
						lockPlane.addAction(Actions.fadeIn(0.3f));
						GUITools.addToast(planeRankStrings[prePlaneId]);
					}
					// If plane 3 is neither bought nor unlocked, the buy dialog opens above rank
					// 1; otherwise its rank toast is shown.
					if (prePlaneId ==3&&!isGotMagicPlane(prePlaneId)) {
						if(GPlayData.getRank()>1){
							drawPay();// 快速购买飞机
						}else{
							GUITools.addToast(planeRankStrings[prePlaneId]);
						}
					}
					// The snap rotation commits the selection when it ends; see getAction.
					selectPlaneGroup.addAction(getAction(tar, 0.2f));
					GSound.playSound("select.ogg");
				}
				super.touchUp(event, x, y, pointer, button);
			}

			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				if (selectPlaneGroup.getActions().size > 0) {
					return;
				}
				// Horizontal drag turns the carousel one degree per unit, so dragging 10 units
				// right lowers degree by 10.
				setDegree(degree - deltaX);
				originX = x;
				
				// The highlight and lock icon are hidden while dragging and brought back by
				// touchUp or by drawParticle.
				planeBgImage.setScale(0);
				lockPlane.setColor(1,1,1,0);
				super.pan(event, x, y, deltaX, deltaY);
			}

			public void fling(InputEvent event, float velocityX,
					float velocityY, int button) {
				super.fling(event, velocityX, velocityY, button);
			}
		});

		// Puts the saved plane in front: planeId 2 gives 270, and plane 2 then sits at 270 - 180 =
		// 90.
		setDegree(planeId * START_DEGREE + START_DEGREE);
		// Added after the first sort, so later sorts order it among the portraits by scale.
		selectPlaneGroup.addActor(lockPlane);
		
		drawButton();
	}

	/**
	 * 计算出 目标角度与当前角度的差,此方法不考虑齐余属于两个象限的情况
	 * 
	 * @param src
	 * @param target
	 * @return
	 */
	public static float getDegreeCha(float src, float target) {
		// Java's % keeps the sign of target - src, so cha lies in (-360, 360) before folding.
		float cha = (target - src) % 360;
		// Folding keeps the magnitude at most 180, which is what touchUp compares. Example: src
		// 350 and target 90 give -260, which folds to 360 - 260 = 100.
		if (Math.abs(cha) > 180) {
			if (cha >= 0) {
				cha = 360 - cha;
			} else {
				cha = 360 + cha;
			}
		}
		return cha;
	}

	/**
	 * 画界面上的背景
	 */
	private void drawBg() {
		// 添加主界面背景
		Image imgbgImage = new Image(
				selectBgAtlas.findRegion("001"));
		imgbgImage.setPosition(0, 0);
		GStage.addToLayer(GLayer.ui, imgbgImage);
		// 添加左侧线
		Image leftImage = new Image(
				selectAtlas.findRegion("003"));
		// Negative scaleX mirrors the side line for the left edge; both lines slide 17 units
		// inward over 0.9 s.
		leftImage.setScaleX(-1);
		leftImage.setPosition(0, 0);
		leftImage.addAction(Actions.moveBy(17, 0, 0.9f));
		GStage.addToLayer(GLayer.ui, leftImage);
		// 添加右侧线
		Image rightImage = new Image(
				selectAtlas.findRegion("003"));
		rightImage.setPosition(GMain.GAME_WIDTH, 0);
		rightImage.addAction(Actions.moveBy(-17, 0, 0.9f));
		GStage.addToLayer(GLayer.ui, rightImage);
		// 添加顶部背景
		Image topBgImage = new Image(
				selectAtlas.findRegion("001"));
		// The top art starts 168 below its group origin and the group moves 168 in 0.9 s, so the
		// art ends at offset 0; the bottom group starts at screenHeight and moves 192 down in the
		// same time.
		topBgImage.setPosition(0, -168);
		topGroup.addActor(topBgImage);
		bottomGroup.setPosition(0, GMain.screenHeight);
		// 添加 底部背景
		Image bottomBgImage = new Image(
				selectAtlas.findRegion("002"));
		bottomGroup.addActor(bottomBgImage);
		// 添加标题
		Image tiltleImage = new Image(
				selectAtlas.findRegion("004"));
		tiltleImage.setPosition(5, -158);
		topGroup.addActor(tiltleImage);

		topGroup.addAction(Actions.moveBy(0, 168, 0.9f));
		bottomGroup.addAction(Actions.moveBy(0, -192, 0.9f));

		GStage.addToLayer(GLayer.ui, bottomGroup);
		GStage.addToLayer(GLayer.ui, topGroup);
	}

	void drawButton() {
		// 画按钮
		Group botButtonGroup = new Group();
		// The buttons ride in their own group, which moves 192 down in 0.9 s in step with
		// bottomGroup.
		botButtonGroup.setPosition(0, GMain.screenHeight - 60);
		final Button backButton = GUI.creatButton(selectAtlas
				.findRegion("006"));
		backButton.setPosition(5, 192);
		backButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				backButton.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				backButton.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Acts only once, and only when no selection is pending.
				if (!isPressed && planeId==prePlaneId) {
					isPressed = true;
					GSound.playSound("back.ogg");
					// A plane still flagged locked is not kept as the saved choice; play data
					// falls back to plane 0.
					if (GMagicalPlane.isLocked[planeId]) {
						GPlayData.setCurPlane(0);
					}
					GTransition transition = GTransitionSlice.init(0.3f,
							2, 240, Interpolation.circleOut);
					// Game mode 1 returns to the boss selection screen; any other mode returns to
					// the menu.
					if (GMap.getGameMode() == 1) {
						setScreen(GMain.selectBossScreen(), transition);
					} else {
						setScreen(GMain.menuScreen(), transition);
					}
					super.clicked(event, x, y);
				}
			}
		});
		botButtonGroup.addActor(backButton);
		final Button startButton = GUI.creatButton(selectAtlas
				.findRegion("005"));
		startButton.setPosition(300, 164);
		startButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				startButton.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				startButton.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("sure.ogg");
				// Start ignores clicks while a rotation selection is pending, although the sound
				// still plays.
				if (planeId==prePlaneId) {
					if (GMagicalPlane.isLocked[planeId]) {// 未解锁的飞机
						GUITools.addToast(GStrRes.locked.get());
					}else if(!checkPlaneUnlocked(planeId)){
						GUITools.addToast(GStrRes.locked2.get()+planeId);
					}else {
						if (checkIsShowPayCG()) {
							GUITools.drawPayCG(0, 3);
						} else {
							// The loading group receives 2 in game mode 0 and 0 otherwise.
							if (GMap.getGameMode() == 0) {
								GLoad.initLoadingGroup(2,
										GSelectPlane.this);
							} else {
								GLoad.initLoadingGroup(0,
										GSelectPlane.this);
							}
							super.clicked(event, x, y);
						}
					}
				}
			}
		});
		botButtonGroup.addActor(startButton);
		botButtonGroup.addAction(Actions.moveBy(0, -192, 0.9f));
		GUITools.addBigButtonPaticle(startButton, botButtonGroup);
		GStage.addToLayer(GLayer.ui, botButtonGroup);
		//加金币提示
		GUITools.addTuhaojin(230, 207, botButtonGroup);
	}

	boolean checkIsShowPayCG() {
		// True only for planes 1 and 2, when GMessage.isBuyed[0] is false and rank is above 1; in
		// that case start shows the pay screen instead of loading.
		return !GMessage.isBuyed[0]
				&& planeId != 0
				&& planeId != 3
				&& GPlayData.getRank() > 1;
	}

	/**
	 * 获得显示飞机的动作
	 * 
	 * @param delay
	 * @return
	 */
	Action getShowPlaneAction(final float delay) {
		// One-shot action: its first act calls showPlane and returns true, so it finishes at once;
		// drawKuang chains it after a 1.2 s scale so that it works as a timer.
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				showPlane(delay);
				return true;
			}
		});
	}

	/**
	 * 显示飞机信息
	 */
	void showPlane(float delay) {
		// Each call replaces the previous preview frame.
		if (clipGroup != null) {
			clipGroup.remove();
		}
		clipGroup = new GClipGroup();
		clipGroup.setColor(1, 1, 1, 0);
		clipGroup.setPosition(25, 124);
		// The clip area confines the scene's bullets, effects and role planes, which are added to
		// this group, to the frame that drawKuang draws at the same (25, 124).
		clipGroup.setClipArea(10, 5, 413, 238);
		clipGroup.addActor(GScene.getUserBullets());
		clipGroup.addActor(GScene.getEffectBG());
		clipGroup.addActor(GScene.getPEffectBG());
		clipGroup.addActor(GScene.getRolePlanes());

		// Places the live user plane in the frame; changePlane then reloads it using the committed
		// planeId.
		GScene.getUserPlane().setPosition(216, 150);
		clipGroup.addAction(Actions.sequence(Actions.delay(delay),
				Actions.fadeIn(0.5f)));
		changePlane();
		kuangGroup.addActor(clipGroup);
	}

	/**
	 * 画矩形框
	 */
	void drawKuang() {
		// 添加摆放飞机的框
		Image kuangImage = new Image(
				selectAtlas.findRegion("007"));
		kuangImage.setOrigin(kuangImage.getWidth() / 2, kuangImage.getHeight()
				/ 2);
		kuangImage.setPosition(25, 124);
		// The frame grows from 0 and the inner background from 0.1, both over 0.9 s.
		kuangImage.setScale(0);

		kuangImage.addAction(Actions.scaleTo(1, 1, 0.9f));
		kuangGroup.addActor(kuangImage);

		Image kuangBgImage = new Image(
				selectAtlas.findRegion("019"));
		kuangBgImage.setOrigin(kuangBgImage.getWidth() / 2,
				kuangBgImage.getHeight() / 2);
		kuangBgImage.setPosition(35, 130);
		kuangBgImage.setScale(0.1f);
		kuangBgImage.addAction(Actions.scaleTo(1, 1, 0.9f));
		kuangGroup.addActor(kuangBgImage);
		// 添加当前的等级
		Image kuangLeveImage = new Image(selectAtlas
				.findRegion("008"));
		kuangLeveImage.setPosition(330, 140);
		// Loads the committed plane right away; the level image then shrinks to nothing over 1.2
		// s, after which showPlane builds the preview.
		changePlane();
		kuangLeveImage.addAction(Actions.sequence(Actions.scaleTo(0, 0, 1.2f),
				getShowPlaneAction(0)));

		kuangGroup.addActor(kuangLeveImage);
		GStage.addToLayer(GLayer.ui, kuangGroup);
	}

	/**
	 * 添加粒子以 及下面的 闭口板
	 */
	void drawBottom() {
		// 添加底部尾烟
		GParticleSystem smokeParticleSystem = GScene.getParticleSystem("ui_plat_smoke");
		// The particles and the plate go into selectextGroup, so they move and bob with the plane
		// name.
		smokeParticleSystem.create(selectextGroup, CENTER_X, 985);
		// 添加闭口板
		Image bottomplateImage = new Image(selectAtlas
				.findRegion("009"));
		bottomplateImage.setPosition(13, 800);
		selectextGroup.addActor(bottomplateImage);
		// 添加 中间 粒子
		GParticleSystem lightParticleSystem = GScene.getParticleSystem("ui_plat_light");
		lightParticleSystem.create(selectextGroup, CENTER_X, 970);
	}

	/**
	 * 画选择飞机 角超发射的 粒子
	 */
	void drawParticle() {
		if (GSelectPlane.prePlaneId == GSelectPlane.planeId) { // 防止重复本机点击，从而出现连续粒子效果，以及改变玩家飞机数据
			setIsLockedPlane();
		} else {
			// Commits the pending choice before getAction calls showPlane, which loads planeId
			// into the preview; the name particle is placed relative to the name image.
			GSelectPlane.planeId = GSelectPlane.prePlaneId;
			textChangeParticle = GScene.getParticleSystem("ui_choose_text");
			textChangeParticle.create(selectextGroup, planeNameImage.getX()+50, planeNameImage.getY()+15);//设置特效的位置
			setIsLockedPlane();
		}
	}

	//执行换到0号飞机
	public void setToOne() {
		// Sets the pending choice to plane 0 and rotates to 90 degrees over 0.2 s; the end of the
		// rotation commits it, as a touch selection does.
		GSelectPlane.prePlaneId = 0;
		planeBgImage.setScale(0);
		Action bgAction = Actions.scaleTo(1, 1, 0.2f);
		planeBgImage.addAction(bgAction);
		selectPlaneGroup.addAction(getAction(0 * START_DEGREE + START_DEGREE,
				0.2f));
	}

	/**
	 * 创建执行转换角度折动作的action
	 * 
	 * @param degree
	 * @param time
	 * @return
	 */
	GSimpleAction getAction(final float degree, final float time) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			// The difference and the per-second rate are fixed when the action is built, from the
			// degree at that moment. Example: going from 200 to 180 over 0.2 s gives -20, which is
			// -100 degrees per second.
			float cha = getDegreeCha(GSelectPlane.getDegree(), degree);
			float chaDegree, timeCount;
			{
				chaDegree = cha / time;
				timeCount = time;
			}

			@Override
			public boolean act(float delta, Actor actor) {
				// While more time remains than this frame's delta, the carousel steps by rate
				// times delta and wraps into [0, 360).
				if (timeCount > delta) {
					float chaDeg = chaDegree * delta;
					float deg = (GSelectPlane.degree + chaDeg + 360) % 360;
					setDegree(deg);
					timeCount -= delta;
					return false;
				} else {
					// The last frame snaps exactly to the target so that stepping cannot leave the
					// carousel off-slot. It then commits the plane, swaps the name image (planeId
					// 2 builds "012") and rebuilds the preview.
					setDegree(degree);
					drawParticle();// 画点击 选择飞机之后的粒子
					planeNameImage.setDrawable(new TextureRegionDrawable(selectAtlas.findRegion("0"+(planeId+10))));
					clipGroup.remove();
					showPlane(0);//显示 飞机的  对应动画
					return true;
				}
			}
		});
	}

	/**
	 * 创建按横向缩放比较角色的比较器
	 */
	public void compareScale() {
		comparator = new Comparator<Actor>() {
			@Override
			public int compare(Actor o1, Actor o2) {
				// Ascending scale places smaller, farther portraits earlier among the children, so
				// they draw behind larger ones.
				return o1.getScaleX() < o2.getScaleX() ? -1 : o1.getScaleX() > o2
						.getScaleX() ? 1 : 0;
			}
		};
	}

	public void setDegree(float degree) {
		// Adding 360 first brings a small negative input into range; for example, -30 becomes 330.
		GSelectPlane.degree = (degree + 360) % 360;
		float deg = degree;
		//设置底部 飞机图片的缩放问题
		for (int i = 0; i < PLANE_NUM; i++) {
			// Plane i is placed at angle degree - i*90: the cosine sets the horizontal offset from
			// CENTER_X, and the sine sets depth, mapped to a scale from 0.5 at the back to 1 in
			// front. Example: at 90 the front plane is centred with scale 240/240/2 + 0.5 = 1,
			// while at 0 a plane sits 120 units right with scale 0.75.
			float h = MathUtils.sinDeg(deg) * RADIUS;
			float w = MathUtils.cosDeg(deg) * RADIUS;
			float scaleX =  RADIUS  + h;
			planeImage[i].setX(CENTER_X - planeImage[i].getWidth() / 2 + w);
			planeImage[i].setScale(scaleX / (RADIUS * 2) / 2 + 0.5f);
			// Brightness runs from 0.2 at the back to 1.2 in front for planes not flagged locked;
			// locked planes stay at 0.2 grey.
			float alphas  = scaleX / (RADIUS * 2) + 0.2F;
			if(!GMagicalPlane.isLocked[i]){
				planeImage[i].setColor(alphas,alphas,alphas, 1F);
			}else{
				planeImage[i].setColor(0.2f,0.2f,0.2f, 1F);
			}
			deg = (deg - START_DEGREE) % 360;
		}
		// 处理的 Z轴 乱序问题
		Sort sort = Sort.instance();
		sort.sort(selectPlaneGroup.getChildren(), comparator);
	}
	//判断该飞机是否已解锁
	boolean checkPlaneUnlocked(int planeID){
		// Plane 0 is always unlocked, and plane 3 is unlocked once GMessage.isBuyed[1] is set.
		// Otherwise the isLocked flag must be clear, and planes 2 and 3 also need the minimum part
		// level to reach their id. Example: plane 2 with minimum part level 1 is locked.
		boolean unlocked = true;
		if(!(planeID==3&&GMessage.isBuyed[1])
				&& planeID!=0){
			if(GMagicalPlane.isLocked[planeID]){
				unlocked = false;
			}else if(GUpgradeData.getMinPartsLevel()<planeID&&planeID>1){
				unlocked = false;
			}
		}
		return unlocked;
	}
	

	/**更改当前的飞机信息*/
	public static void changePlane() {
		// Static but relies on me, so it works only between construction and dispose. It resets
		// the preview to level 0 with 6 wings and hp 100, restarts its level timer, swaps in the
		// committed plane's model and clears old bullets.
		GPlayData.setCurPlane(planeId);
		UserPlane user = GScene.getUserPlane();
		GPlayData.setLevel(0);
		me.lvTime = 0;
		GPlayData.setWingNum(6);
		user.changeModel(planeId);
		user.setCanShoot(true);
		user.setHp(100);
		user.startShoot();
		GScene.clearUserBullet();
	}

	/**
	 * Seconds since the preview plane last changed level; reset by changePlane.
	 */
	float lvTime = 0;
	
	public void runPlaneLvUp() {
		// Pauses while a selection is pending. Every 0.8 s it raises the level until the level
		// reads 4, and the next tick drops it back to 0; it plays swap animations for every plane
		// except 3 and restarts shooting.
		if(prePlaneId == planeId){
		lvTime += Gdx.graphics.getDeltaTime();
			
			if(lvTime>=0.8f){
				UserPlane user = GScene.getUserPlane();
				if(GPlayData.getLevel()!=4){
					int level =  GPlayData.levelUp();
					if(level==4){
						if(planeId!=3){
						user.changeAnimation("g_13");
						user.setNextAnimation("g_8");
						}
					}
				}else{
					GPlayData.setLevel(0);
					if(planeId!=3){
						user.changeAnimation("g_13", (byte) 3);
						user.setNextAnimation("g_3");
					}
				}
				user.stopShoot();
				user.startShoot();
				lvTime =0;
			}
		}
	}
	
	/**
	 * Indexed by prePlaneId for the rank requirement toasts, with one entry per plane.
	 */
	String[] planeRankStrings ={GStrRes.rank1.get(),
			GStrRes.rank2.get(),GStrRes.rank6.get(),GStrRes.rank10.get()};
	
	@Override
	public void run() {
		// Runs each frame: moves the scene bullets, keeps the fire effect on the plane and
		// advances the level cycle.
		GScene.runBullets();
		UserPlane user = GScene.getUserPlane();
		user.getFireEffect().setPosition(user.getX(), user.getY());
		runPlaneLvUp();
	}

	@Override
	public void dispose() {
		// Unloads the three atlases loaded in initRes; once me is nulled, changePlane would throw.
		GScene.getUserPlane().stopShoot();
		GStage.clearLayer(GLayer.ui);
		GAssetsManager.unloadTextureAtlas("ui/select_plane.pack");
		GAssetsManager.unloadTextureAtlas("ui/menu_bg.pack");
		GAssetsManager.unloadTextureAtlas("ui/supply.pack");
		GMain.setScreenId(-1);
		textChangeParticle =null;
		me = null;
	}

	public static float getDegree() {
		return degree;
	}

	void drawPay() {
		
		// Reopening replaces an earlier dialog; the full-screen overlay at 80% black sits under
		// the dialog on the same layer.
		if(payGroup!=null){
			payGroup.remove();
		}
		
		payGroup = new Group();
		
		gShapeSprite = new GShapeSprite();
		gShapeSprite.createRectangle(true, 0,0, GMain.GAME_WIDTH, GMain.screenHeight);
		gShapeSprite.setColor(0,0,0,0.8f);
		GStage.addToLayer(GLayer.ui, gShapeSprite);
		
		payGroup = new Group();
		payGroup.setHeight(262);
		payGroup.setWidth(384);
		// Centred at x 240 and at mid-screen height, and scaled from 0 so it pops open over 0.2 s.
		payGroup.setPosition(240- payGroup.getWidth()/2, GMain.screenHeight/2 - payGroup.getHeight()/2);
		payGroup.setOrigin(payGroup.getWidth()/2, payGroup.getHeight()/2);
		payGroup.setScale(0);
	
		// 创建背景
		Image backgroundImage = new Image(supplyAtlas.findRegion("027"));
		payGroup.addActor(backgroundImage);
		
		
		Image tiltleImage = new Image(supplyAtlas.findRegion("057"));
		tiltleImage.setPosition(payGroup.getWidth()/2-tiltleImage.getWidth()/2, 5);
		payGroup.addActor(tiltleImage);
	
		Image planeImage = new Image(selectAtlas.findRegion("018"));
		planeImage.setPosition(payGroup.getWidth()/2-planeImage.getWidth()/2, 50);
		payGroup.addActor(planeImage);
		
		// 创建标题
		payGroup.addActor(tiltleImage);
		//确定按钮
		final Button sureButton = GUI.creatButton(GMenu.publicAtlas.findRegion("007"));
		sureButton.setPosition(payGroup.getWidth()-sureButton.getWidth()-10,payGroup.getHeight()-5-sureButton.getHeight());
		sureButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				sureButton.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				sureButton.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Confirm closes the dialog and the overlay, then sends message 1.
				GSound.playSound("strengthen.ogg");
				payGroup.remove();
				gShapeSprite.setVisible(false);
				GStage.removeActor(GLayer.ui, gShapeSprite);
				GMessage.send(1);
				super.clicked(event, x, y);
			}
		});
		payGroup.addActor(sureButton);
		//取消按钮
		final Button cancelButton = GUI.creatButton(GMenu.publicAtlas.findRegion("006"));
		cancelButton.setPosition(10,payGroup.getHeight()-5-cancelButton.getHeight());
		cancelButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("button.ogg");
				// Cancel closes both and shows the rank toast instead.
				payGroup.remove();
				gShapeSprite.setVisible(false);
				GStage.removeActor(GLayer.ui, gShapeSprite);
			
				GUITools.addToast(GStrRes.rank10.get());
				super.clicked(event, x, y);
			}
		});
		payGroup.addActor(cancelButton);
	
		
		payGroup.addAction(Actions.scaleTo(1, 1, 0.2f,Interpolation.exp10Out));
		GStage.addToLayer(GLayer.ui, payGroup);
	}
	
	/**
	 * 初始化 飞机是否解锁了
	 */
	void setIsLockedPlane() {
		// The lock icon is opaque when the committed plane fails checkPlaneUnlocked and
		// transparent otherwise.
		if(!checkPlaneUnlocked(planeId)){
			lockPlane.setColor(1,1,1,1);
		}else{
			lockPlane.setColor(1,1,1,0);
		}
	}
	
	boolean isGotMagicPlane(int planeId){
		// GMessage.isBuyed[1] alone counts as having the plane, whatever its lock flags say.
		return GMessage.isBuyed[1]||(!GMagicalPlane.isLocked[planeId]&&checkPlaneUnlocked(planeId));
	}
}
