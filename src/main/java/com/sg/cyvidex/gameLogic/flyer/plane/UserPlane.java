package com.sg.cyvidex.gameLogic.flyer.plane;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GPool;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

/**
 * The user's plane: a region "p<model>_<animation>" of plane/plane.pack per animation, its
 * shooting and its shield. The plane lives as long as the game, so it keeps its atlas loaded.
 */
public class UserPlane extends Actor {

	static final float CYCLE = 0.5f, SHOOT_TIME = 0.15f, SHIELD_TIME = 3;
	static final int MAX_HP = 100;
	TextureAtlas atlas;
	TextureRegion region, shield;
	Drawable bullet;
	final Group fireEffect = new Group();
	final Image flash = new Image();
	int model, hp = MAX_HP, times;
	String next;
	float animTime, shootTime, shieldTime;
	boolean canShoot, shooting;

	public UserPlane() {
		setSize(64, 64);
		fireEffect.addActor(flash);
		GScene.getPEffectBG().addActor(fireEffect);
	}

	public void changeModel(int planeId) {
		model = planeId;
		if (atlas == null) {
			atlas = GAssetsManager.getTextureAtlas("plane/plane.pack");
			bullet = new TextureRegionDrawable(atlas.findRegion("bullet"));
			shield = atlas.findRegion("shield");
			flash.setDrawable(new TextureRegionDrawable(atlas.findRegion("fire")));
			flash.pack();
			flash.setPosition(getWidth() / 2 - flash.getWidth() / 2, -flash.getHeight());
		}
		changeAnimation("g_3");
	}

	/** Plays the animation one cycle, then the next animation if one is set, else it goes on. */
	public void changeAnimation(String name) {
		changeAnimation(name, (byte) 1);
	}

	public void changeAnimation(String name, byte times) {
		region = atlas.findRegion("p" + model + "_" + name);
		this.times = times;
		next = null;
		animTime = 0;
	}

	public void setNextAnimation(String name) {
		next = name;
	}

	public void setCanShoot(boolean canShoot) {
		this.canShoot = canShoot;
	}

	public void startShoot() {
		shooting = true;
		shootTime = SHOOT_TIME;
	}

	public void stopShoot() {
		shooting = false;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public boolean isAlive() {
		return hp > 0;
	}

	public void reborn() {
		hp = MAX_HP;
	}

	public void resetShield() {
		shieldTime = SHIELD_TIME;
	}

	/** Whether the shield that resetShield started is still up. */
	public boolean hasShield() {
		return shieldTime > 0;
	}

	/** The muzzle flash over the plane's nose, shown while it shoots; the screens place it at the plane. */
	public Actor getFireEffect() {
		return fireEffect;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		shieldTime -= delta;
		animTime += delta;
		if (animTime >= CYCLE) {
			animTime -= CYCLE;
			if (next != null && --times <= 0)
				changeAnimation(next);
		}
		boolean firing = canShoot && shooting && isAlive();
		fireEffect.setVisible(firing);
		if (firing && (shootTime += delta) >= SHOOT_TIME) {
			shootTime -= SHOOT_TIME;
			fire();
		}
	}

	/** Fires 1 + level bullets upwards in a spread. */
	void fire() {
		int n = 1 + GPlayData.getLevel();
		for (int i = 0; i < n; i++)
			GScene.getUserBullets().addActor(GPool.obtainBullet().init(bullet, getX() + getWidth() / 2, getY(),
					(i - (n - 1) / 2f) * 80, -600));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!isAlive())
			return;
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(), getWidth(), getHeight());
		if (shieldTime > 0)
			batch.draw(shield, getX() - 8, getY() - 8, getWidth() + 16, getHeight() + 16);
	}
}
