package com.sg.cyvidex.core.exSprite.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.sg.cyvidex.core.util.GAssetsManager;

/** One effect (an atlas region per name in particle/particle.pack) with its pool of sprites. */
public class GParticleSystem {
	static final Array<GParticleSystem> systems = new Array<GParticleSystem>();
	static TextureAtlas atlas;
	final String name;
	final TextureRegion image;
	final Array<GParticleSprite> live = new Array<GParticleSprite>();
	final Pool<GParticleSprite> pool = new Pool<GParticleSprite>() {
		@Override
		protected GParticleSprite newObject() {
			return new GParticleSprite();
		}
	};
	/** The most sprites in use at once. */
	int maxLive;
	boolean loop;

	public GParticleSystem(String name) {
		this.name = name;
		if (atlas == null)
			atlas = GAssetsManager.getTextureAtlas("particle/particle.pack");
		image = atlas.findRegion(name);
		pool.fill(preferences().getInteger(name, 0));
		systems.add(this);
	}

	static Preferences preferences() {
		return Gdx.app.getPreferences("particle");
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public GParticleSprite create(float x, float y) {
		GParticleSprite sprite = pool.obtain();
		sprite.start(this, x, y);
		live.add(sprite);
		maxLive = Math.max(maxLive, live.size);
		return sprite;
	}

	public GParticleSprite create(Group group, float x, float y) {
		GParticleSprite sprite = create(x, y);
		group.addActor(sprite);
		return sprite;
	}

	/** Ends the live sprites of this system. */
	public void clear() {
		while (live.size > 0)
			live.peek().end();
	}

	void free(GParticleSprite sprite) {
		live.removeValue(sprite, true);
		pool.free(sprite);
	}

	/** Saves each system's figure, read back to pre-fill its pool at the next start. */
	public static void saveAllFreeMin() {
		Preferences preferences = preferences();
		for (GParticleSystem system : systems)
			preferences.putInteger(system.name, system.maxLive);
		preferences.flush();
	}
}
