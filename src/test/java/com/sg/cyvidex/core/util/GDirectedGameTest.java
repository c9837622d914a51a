/*
 * Exercises the core game shell: fitting the stage to a 720 x 1280 window, taps reaching actors,
 * the back key, purchase success handling, the saved record and screen transitions. One game
 * started in startGame serves every test, so stage layers, static flags and the record file carry
 * over between them. Pausing groups and update services are checked as well.
 */
package com.sg.cyvidex.core.util;

import static com.sg.cyvidex.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.transitions.GTransitionRotationScale;
import com.sg.cyvidex.core.transitions.GTransitionSlice;
import com.sg.cyvidex.gameLogic.scene.DialogIntereface;
import com.sg.cyvidex.gameLogic.scene.GMagicalPlane;
import com.sg.cyvidex.gameLogic.scene.GMenu;

public class GDirectedGameTest {
	static class Blank extends GScreen {
		public void init() {}
		public void run() {}
		public void dispose() {}
	}

	/**
	 * A null result means no transition is pending on the game.
	 */
	static Object transition() {
		return ((GDirectedGame) game).transition;
	}

	@BeforeClass
	public static void startGame() {
		start(720, 1280, false);
	}

	@Test
	public void stageFitsWindowAndTapsHitActors() {
		// The stage keeps a width of 480, so its height follows the window's shape: 480 × 1280 /
		// 720 = 853.33, hence the 0.5 tolerance and 853 for screenHeight.
		assertEquals(480, GStage.getWidth(), 0);
		assertEquals(853, GStage.getHeight(), 0.5f);
		assertEquals(853, GMain.screenHeight);
		int[] clicks = new int[1];
		Actor actor = new Actor();
		actor.setBounds(400, 800, 40, 40);
		actor.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				clicks[0]++;
			}
		});
		run(() -> GStage.addToLayer(GLayer.top, actor));
		// 420,820 is the center of the 40 x 40 actor placed at 400,800, so one tap gives one
		// click.
		tap(420, 820);
		// Removed on the game thread so later tests on the shared top layer don't see it.
		run(() -> actor.remove());
		assertEquals(1, clicks[0]);
	}

	@Test
	public void backKeyLeavesAchievementsWithTransition() {
		run(() -> game.setScreen(GMain.achievementScreen()));
		key(Keys.BACK);
		assertTrue(game.getScreen() instanceof GMenu);
		assertNotNull(transition());
	}

	@Test
	public void purchaseSuccessRunsOnNextFrame() {
		int[] events = new int[1];
		GMain.dialog = new DialogIntereface() {
			public void sendMessage(int id) {}
			public void getEventCount(String name) {
				events[0]++;
			}
		};
		run(() -> {
			GMessage.payIndex = GMessage.PP_MAGICPLANE;
			GMessage.success();
		});
		// success only queues its work: the event count stays at zero until frames run.
		assertEquals(0, events[0]);
		step(2);
		assertEquals(1, events[0]);
		assertFalse(GMagicalPlane.isLocked[3]);
	}

	@Test
	public void recordRestoresState() {
		// Deleting the file first makes the first read fail, proving the later read comes from
		// this write.
		run(() -> {
			Gdx.files.local("record.dat").delete();
			assertFalse(GRecord.readRecord(0));
			GMessage.isBuyed[5] = true;
			GMagicalPlane.isLocked[2] = false;
			GRecord.writeRecord(0, null);
			// Both values are flipped back after writing, so only readRecord can restore them.
			GMessage.isBuyed[5] = false;
			GMagicalPlane.isLocked[2] = true;
			assertTrue(GRecord.readRecord(0));
			assertTrue(GMessage.isBuyed[5]);
			assertFalse(GMagicalPlane.isLocked[2]);
		});
	}

	@Test
	public void transitionIsUsedOnceAndEnds() {
		run(() -> {
			// The prepared rotation-scale transition is taken by the next setScreen that names
			// none.
			GTransitionRotationScale.init(0.2f, 90);
			game.setScreen(new Blank());
			assertNotNull(transition());
			game.setScreen(new Blank(), GTransitionSlice.init(0.2f, 2, 240, Interpolation.linear));
			// A transition passed to one setScreen is not carried to the next call, so this one
			// runs without any.
			game.setScreen(new Blank());
			assertNull(transition());
			game.setScreen(new Blank(), GTransitionSlice.init(0.2f, 2, 240, Interpolation.linear));
		});
		// 0.3 s outlasts the 0.2 s slice, after which the game is expected to drop the transition.
		seconds(0.3f);
		assertNull(transition());
	}

	@Test
	public void pausedGroupDoesNotAct() {
		GLayerGroup group = new GLayerGroup();
		group.addAction(Actions.moveBy(10, 0, 1));
		group.setPause(true);
		// While paused, act leaves the move action untouched; unpaused, one second finishes the
		// 10-unit move.
		group.act(1);
		assertEquals(0, group.getX(), 0);
		group.setPause(false);
		group.act(1);
		assertEquals(10, group.getX(), 0);
	}

	@Test
	public void finishedUpdateServiceIsRemoved() {
		int[] runs = new int[1];
		// The service returns true on its first run (++runs[0] > 0), which the stage is expected
		// to treat as finished, so two frames still give one run.
		run(() -> GStage.registerUpdateService("test", delta -> ++runs[0] > 0));
		step(2);
		assertEquals(1, runs[0]);
	}
}
