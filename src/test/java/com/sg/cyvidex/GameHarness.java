package com.sg.cyvidex;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.cyvidex.core.util.GStage;

/** Runs GMain on the headless backend with a mock GL; frames run only when a test steps them. */
public class GameHarness {
	public static final float DELTA = 1 / 60f;
	public static GMain game;
	static int width, height;

	/** Starts the game in a w x h window; the record of an earlier start is kept when keepRecord. */
	public static void start(int w, int h, boolean keepRecord) {
		width = w;
		height = h;
		if (!keepRecord)
			new java.io.File("record.dat").delete();
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		game = new GMain();
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		new HeadlessApplication(new ApplicationAdapter() {
			@Override
			public void create() {
				Gdx.graphics = new MockGraphics() {
					public int getWidth() { return width; }
					public int getHeight() { return height; }
					public int getBackBufferWidth() { return width; }
					public int getBackBufferHeight() { return height; }
					public float getDeltaTime() { return DELTA; }
				};
				Gdx.input = new MockInput() {
					InputProcessor processor;
					public void setInputProcessor(InputProcessor p) { processor = p; }
					public InputProcessor getInputProcessor() { return processor; }
				};
			}
		}, config);
		run(() -> game.create());
	}

	/** Runs r on the game's thread and waits for it; its error fails the test. */
	public static void run(Runnable r) {
		final Throwable[] error = new Throwable[1];
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				error[0] = t;
			}
			done.countDown();
		});
		try {
			if (!done.await(60, TimeUnit.SECONDS))
				throw new AssertionError("game thread timed out");
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (error[0] instanceof RuntimeException)
			throw (RuntimeException) error[0];
		if (error[0] != null)
			throw new AssertionError(error[0]);
	}

	/** Renders n frames of DELTA seconds. */
	public static void step(int frames) {
		run(() -> {
			for (int i = 0; i < frames; i++)
				game.render();
		});
	}

	/** Renders frames for the given seconds. */
	public static void seconds(float s) {
		step((int) Math.ceil(s / DELTA));
	}

	/** Whether a label on the stage shows the text. */
	public static boolean shows(String text) {
		return shows(GStage.getStage().getRoot(), text);
	}

	static boolean shows(Group g, String text) {
		for (Actor a : g.getChildren())
			if (a instanceof Label && ((Label) a).getText().toString().contains(text)
					|| a instanceof Group && shows((Group) a, text))
				return true;
		return false;
	}

	public static InputProcessor input() {
		return Gdx.input.getInputProcessor();
	}

	static int sx(float stageX) {
		return (int) (stageX * width / GStage.getWidth());
	}

	static int sy(float stageY) {
		return (int) (stageY * height / GStage.getHeight());
	}

	/** A tap at stage coordinates (y-down), then one frame. */
	public static void tap(float x, float y) {
		run(() -> {
			input().touchDown(sx(x), sy(y), 0, 0);
			input().touchUp(sx(x), sy(y), 0, 0);
		});
		step(1);
	}

	/** A drag in stage coordinates over the given steps, one frame each, then the release. */
	public static void drag(float x0, float y0, float x1, float y1, int steps) {
		run(() -> input().touchDown(sx(x0), sy(y0), 0, 0));
		for (int i = 1; i <= steps; i++) {
			float x = x0 + (x1 - x0) * i / steps, y = y0 + (y1 - y0) * i / steps;
			run(() -> input().touchDragged(sx(x), sy(y), 0));
			step(1);
		}
		run(() -> input().touchUp(sx(x1), sy(y1), 0, 0));
		step(1);
	}

	public static void key(int keycode) {
		run(() -> {
			input().keyDown(keycode);
			input().keyUp(keycode);
		});
		step(1);
	}
}
