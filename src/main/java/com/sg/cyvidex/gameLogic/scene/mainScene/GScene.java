package com.sg.cyvidex.gameLogic.scene.mainScene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.exSprite.particle.GParticleSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.flyer.bullet.UserBullet;
import com.sg.cyvidex.gameLogic.flyer.plane.UserPlane;
import com.sg.cyvidex.gameLogic.game.GPool;

/** The play field's groups and state. The groups are made once and shared with the plane preview. */
public class GScene {

	static final ObjectMap<String, GParticleSystem> particles = new ObjectMap<String, GParticleSystem>();
	/** Enemy bullets: one each ENEMY_TIME seconds, falling at ENEMY_SPEED; a hit within COCKPIT of the plane's centre kills it. */
	static final float ENEMY_TIME = 0.4f, ENEMY_SPEED = 200, COCKPIT = 8;
	static Group rolePlanes, userBullets, enemyBullets, effectBG, pEffectBG;
	static UserPlane userPlane;
	static Drawable enemyBullet;
	static float enemyTime;
	static boolean isPause;
	static final Rectangle area = new Rectangle(), target = new Rectangle();

	/** Puts the play field's groups on the stage's sprite layer, over a background that moves the plane on a drag. */
	public static void initScene() {
		pauseGame(false);
		enemyTime = 0;
		if (enemyBullet == null)
			enemyBullet = new TextureRegionDrawable(
					GAssetsManager.getTextureAtlas("plane/plane.pack").findRegion("enemy_bullet"));
		Image bg = new Image(GAssetsManager.getTextureAtlas("map/map.pack").findRegion("bg"));
		bg.setSize(GMain.GAME_WIDTH, GMain.screenHeight);
		bg.addListener(new InputListener() {
			float lastX, lastY;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				lastX = x;
				lastY = y;
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				UserPlane user = getUserPlane();
				if (!isPause)
					user.setPosition(MathUtils.clamp(user.getX() + x - lastX, 0, GMain.GAME_WIDTH - user.getWidth()),
							MathUtils.clamp(user.getY() + y - lastY, 0, GMain.screenHeight - user.getHeight()));
				lastX = x;
				lastY = y;
			}
		});
		GStage.addToLayer(GLayer.map, bg);
		GStage.addToLayer(GLayer.sprite, getUserBullets());
		GStage.addToLayer(GLayer.sprite, getEffectBG());
		GStage.addToLayer(GLayer.sprite, getPEffectBG());
		GStage.addToLayer(GLayer.sprite, getRolePlanes());
		GStage.addToLayer(GLayer.sprite, getEnemyBullets());
	}

	static Group group(Group group) {
		if (group == null) {
			group = new Group();
			group.setTouchable(Touchable.disabled);
		}
		return group;
	}

	public static UserPlane getUserPlane() {
		if (userPlane == null)
			userPlane = new UserPlane();
		return userPlane;
	}

	public static Group getUserBullets() {
		return userBullets = group(userBullets);
	}

	public static Group getEnemyBullets() {
		return enemyBullets = group(enemyBullets);
	}

	public static Group getEffectBG() {
		return effectBG = group(effectBG);
	}

	public static Group getPEffectBG() {
		return pEffectBG = group(pEffectBG);
	}

	public static Group getRolePlanes() {
		if (rolePlanes == null) {
			rolePlanes = group(null);
			rolePlanes.addActor(getUserPlane());
		}
		return rolePlanes;
	}

	/** Moves the user's bullets and frees those that have left the field; nothing while paused. */
	public static void runBullets() {
		if (isPause)
			return;
		float delta = Gdx.graphics.getDeltaTime();
		SnapshotArray<Actor> bullets = getUserBullets().getChildren();
		for (int i = bullets.size - 1; i >= 0; i--) {
			UserBullet bullet = (UserBullet) bullets.get(i);
			if (bullet.move(delta))
				GPool.free(bullet);
		}
	}

	/**
	 * Drops an enemy bullet from the top edge at random x each ENEMY_TIME, moves them and frees those
	 * that have left the field. The plane's shield frees those it touches; else one at its cockpit
	 * kills it and is freed. Nothing while paused.
	 */
	public static void runEnemyBullets() {
		if (isPause)
			return;
		float delta = Gdx.graphics.getDeltaTime();
		if ((enemyTime += delta) >= ENEMY_TIME) {
			enemyTime -= ENEMY_TIME;
			getEnemyBullets().addActor(
					GPool.obtainBullet().init(enemyBullet, MathUtils.random(GMain.GAME_WIDTH), 0, 0, ENEMY_SPEED));
		}
		UserPlane user = getUserPlane();
		float x = user.getX() + user.getWidth() / 2, y = user.getY() + user.getHeight() / 2;
		boolean shield = user.hasShield();
		if (shield)
			target.set(user.getX() - 8, user.getY() - 8, user.getWidth() + 16, user.getHeight() + 16);
		else
			target.set(x - COCKPIT, y - COCKPIT, COCKPIT * 2, COCKPIT * 2);
		SnapshotArray<Actor> bullets = getEnemyBullets().getChildren();
		for (int i = bullets.size - 1; i >= 0; i--) {
			UserBullet bullet = (UserBullet) bullets.get(i);
			boolean gone = bullet.move(delta);
			if (!gone && user.isAlive()
					&& area.set(bullet.getX(), bullet.getY(), bullet.getWidth(), bullet.getHeight()).overlaps(target)) {
				if (!shield)
					user.setHp(0);
				gone = true;
			}
			if (gone)
				GPool.free(bullet);
		}
	}

	public static void clearUserBullet() {
		clear(getUserBullets());
	}

	public static void clearEnemyBullet() {
		clear(getEnemyBullets());
	}

	static void clear(Group group) {
		SnapshotArray<Actor> bullets = group.getChildren();
		while (bullets.size > 0)
			GPool.free((UserBullet) bullets.peek());
	}

	/** Stops or restarts the bullets, the sprite layer (the plane's shooting) and the map time. */
	public static void pauseGame(boolean pause) {
		isPause = pause;
		GStage.getLayer(GLayer.sprite).setPause(pause);
	}

	public static boolean isPause() {
		return isPause;
	}

	/** One particle system per effect name. */
	public static GParticleSystem getParticleSystem(String name) {
		GParticleSystem system = particles.get(name);
		if (system == null)
			particles.put(name, system = new GParticleSystem(name));
		return system;
	}

	public static GParticleSprite addParticle(String name, Group group, float x, float y, boolean loop) {
		GParticleSprite sprite = getParticleSystem(name).create(group, x, y);
		sprite.setLoop(loop);
		return sprite;
	}
}
