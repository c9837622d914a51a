/*
 * A switch drops any pending or running transition, snapshots the stage for the new one, disposes
 * the old screen and inits the new; each frame then acts, updates, draws the stage and lays the
 * transition on top.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.sg.cyvidex.core.transitions.GTransition;

/**
 * Base of the game: holds the current screen, switches screens (old dispose, then new init),
 * renders the stage, the update services, the screen and a running transition.
 */
public abstract class GDirectedGame implements ApplicationListener {
	GScreen screen;
	GTransition transition;
	FrameBuffer frameBuffer;

	public void setScreen(GScreen screen) {
		// Uses and clears the transition that the last init call set up, if any.
		setScreen(screen, GTransition.takePending());
	}

	public void setScreen(GScreen screen, GTransition transition) {
		// Clears any pending transition, so one set up but not passed here can't apply to a later
		// switch.
		GTransition.takePending();
		this.transition = null;
		if (this.screen == null) {
			// Only on the first switch: the adapter reads the current screen at each event, so it
			// serves every later screen; keys go to GDevice and then the screen, and touches reach
			// the screen before the stage.
			Gdx.input.setInputProcessor(new InputMultiplexer(new InputAdapter() {
				@Override
				public boolean keyDown(int keycode) {
					return GDevice.keyDown(keycode) || GDirectedGame.this.screen.gKeyDown(keycode);
				}

				@Override
				public boolean touchDown(int screenX, int screenY, int pointer, int button) {
					return GDirectedGame.this.screen.gTouchDown(screenX, screenY, pointer, button);
				}
			}, GStage.getStage()));
		} else {
			if (transition != null) {
				// Taken before the old screen is disposed, so the frame shows it as it last
				// looked.
				transition.start(lastFrame());
				this.transition = transition;
			}
			this.screen.dispose();
		}
		this.screen = screen;
		screen.init();
	}

	/** Draws the stage into a frame buffer of the window's size. */
	TextureRegion lastFrame() {
		int w = Gdx.graphics.getBackBufferWidth(), h = Gdx.graphics.getBackBufferHeight();
		// The buffer is reused while the back buffer keeps its size and rebuilt after a resize.
		if (frameBuffer == null || frameBuffer.getWidth() != w || frameBuffer.getHeight() != h) {
			if (frameBuffer != null)
				frameBuffer.dispose();
			frameBuffer = new FrameBuffer(Format.RGBA8888, w, h, false);
		}
		frameBuffer.begin();
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		GStage.draw();
		frameBuffer.end();
		return new TextureRegion(frameBuffer.getColorBufferTexture());
	}

	public GScreen getScreen() {
		return screen;
	}

	@Override
	public void create() {
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		GStage.act(delta);
		GStage.runUpdateServices(delta);
		screen.run();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		GStage.draw();
		// Drawn after the stage so the old frame covers the new screen until the transition
		// finishes.
		if (transition != null) {
			SpriteBatch batch = GStage.getBatch();
			batch.begin();
			if (transition.render(batch, delta))
				transition = null;
			batch.end();
		}
	}

	@Override
	public void resize(int width, int height) {
		GStage.getStage().getViewport().update(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		screen.dispose();
		GStage.dispose();
		if (frameBuffer != null)
			frameBuffer.dispose();
	}
}
