/*
 * Plays the in-game field: preview firing, a full rank, bombs and shields, the pause panel, losing
 * lives and rebirth, and field timing and bullet reuse. Every test shares one game started in
 * startGame with PurchaseBridge as the dialog. PayBilling.setPaid decides whether the offers made
 * during play succeed. play, hitCockpit and shieldDown set up field states that the tests assert
 * on.
 */
package com.sg.cyvidex.gameLogic.scene;

import static com.sg.cyvidex.GameHarness.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylaza.cyvidex.PurchaseBridge;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.flyer.plane.UserPlane;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;
import com.skymobi.pay.app.PayBilling;

public class GMainSceneTest {

	@BeforeClass
	public static void startGame() {
		start(720, 1280, false);
		GMain.dialog = new PurchaseBridge();
		seconds(1);
	}

	/** Plays the rank with lives enough that falling enemy bullets don't end it. */
	static void play(int rank) {
		run(() -> {
			GPlayData.setLife(99);
			// Teach flag 7 set skips the tutorial pause that rankPlaysAndLeadsOn relies on.
			GPlayData.setIsTeached(7, true);
			GMap.setGameMode(0);
			GMap.setRank(rank);
			GMain.me.setScreen(GMain.gameScreen());
		});
		step(1);
	}

	static void click(Actor a) {
		// Uses the actor's center in stage coordinates, then taps there.
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		tap(p.x, p.y);
	}

	static Actor child(Group g, int i) {
		return g.getChildren().get(i);
	}

	static Group bullets() {
		return GScene.getUserBullets();
	}

	static Group enemies() {
		// Returns the enemy bullet group from GScene.
		return GScene.getEnemyBullets();
	}

	/** Puts an enemy bullet at the plane's cockpit for a frame. */
	static void hitCockpit() {
		UserPlane user = GScene.getUserPlane();
		// Centers the newest enemy bullet on the point 32 units into the plane on each axis; after
		// one frame the bullet must have left its group, showing it hit.
		Actor b = enemies().getChildren().peek();
		run(() -> b.setPosition(user.getX() + 32 - b.getWidth() / 2, user.getY() + 32 - b.getHeight() / 2));
		step(1);
		assertNull(b.getParent());
	}

	/** Clears the field and waits out the shield; no new bullet reaches the plane meanwhile. */
	static void shieldDown() {
		run(() -> GScene.clearEnemyBullet());
		// 3.1 seconds is long enough that the test expects the shield from the last hit to be
		// gone.
		seconds(3.1f);
		assertFalse(GScene.getUserPlane().hasShield());
	}

	@Test
	public void planePreviewFiresAndLevelsUp() {
		run(() -> GMain.me.setScreen(GMain.selectPlaneScreen()));
		seconds(1.5f);
		Actor b = bullets().getChildren().peek();
		float y = b.getY();
		step(1);
		// A preview bullet's y shrinks each frame.
		assertTrue(b.getY() < y);
		List<Integer> levels = new ArrayList<Integer>();
		// Records each level change over 300 frames, while the bullet count stays under 30.
		for (int i = 0, last = -1; i < 300; i++) {
			step(1);
			if (GPlayData.getLevel() != last)
				levels.add(last = GPlayData.getLevel());
			assertTrue(bullets().getChildren().size < 30);
		}
		// From the first 0, the level climbs to 4 and starts again at 0, 1.
		assertEquals(List.of(0, 1, 2, 3, 4, 0, 1), levels.subList(levels.indexOf(0), levels.indexOf(0) + 7));
	}

	@Test
	public void rankPlaysAndLeadsOn() {
		run(() -> {
			GPlayData.setRank(3);
			GPlayData.setLife(99);
			GMap.setRank(3);
			// Teach flag 7 cleared makes the field pause on a tutorial until its yes button is
			// clicked.
			GPlayData.setIsTeached(7, false);
			GMain.me.setScreen(GMain.gameScreen());
		});
		seconds(1);
		assertTrue(GScene.isPause());
		click(GStage.getLayer(GLayer.top).findActor("007"));
		assertTrue(GPlayData.getIsTeached(7));
		assertFalse(GScene.isPause());
		// The first child of the ui layer holds one icon per remaining life.
		assertEquals(GPlayData.getLife(), ((Group) child(GStage.getLayer(GLayer.ui), 0)).getChildren().size);
		UserPlane user = GScene.getUserPlane();
		float x = user.getX(), y = user.getY();
		// Dragging from 200,600 to 150,500 in five steps must move the plane by the same -50,
		// -100.
		drag(200, 600, 150, 500, 5);
		assertEquals(x - 50, user.getX(), 0.5f);
		assertEquals(y - 100, user.getY(), 0.5f);
		assertTrue(bullets().hasChildren());
		// After 57 seconds the rank has ended and screen id 7 is showing; three more seconds reach
		// a won rank evaluation.
		seconds(57);
		assertEquals(7, GMain.screenId);
		seconds(3);
		assertTrue(GMain.me.getScreen() instanceof GEvaluation);
		assertTrue(GEvaluation.isWin && GEvaluation.isRank);
		run(() -> {
			GPlayData.setRank(1);
			GRecord.readRecord(0);
		});
		// The win saved rank 4 to the record, so reading it undoes the rank 1 set just before.
		assertEquals(4, GPlayData.getRank());
		// Winning ranks 1, 6, 10, 12 and 2 must lead to the matching screens; achievements 0 to 3
		// complete on the first four wins, and achievement 4 stays open on the last.
		int[] ranks = { 1, 6, 10, 12, 2 };
		Class<?>[] next = { GMagicalPlane.class, GMagicalPlane.class, GMagicalPlane.class, GpassGameScreen.class,
				GEvaluation.class };
		for (int i = 0; i < ranks.length; i++) {
			play(ranks[i]);
			run(() -> GMainScene.me.endGame(true));
			assertEquals(next[i], GMain.me.getScreen().getClass());
			assertEquals(i < 4, GAchieveData.getData(i).isCompleted());
		}
	}

	@Test
	public void bombAndShieldAreUsedThenOffered() {
		play(2);
		run(() -> {
			GPlayData.setBomb(1);
			GPlayData.setShield(1);
		});
		seconds(1);
		// Bomb and shield buttons sit at x 42 and 438 on a row 42 units above screenHeight: 853 −
		// 42 = 811.
		float h = GMain.screenHeight - 42;
		float[] at = { 42, 438 };
		int[] offer = { GMessage.PP_BOMB, GMessage.PP_SHIERD };
		for (int type = 0; type < 2; type++) {
			// Enemy bullets must be on the field before each item is used.
			assertTrue(enemies().getChildren().first().getY() > 0);
			tap(at[type], h);
			assertEquals(0, type == 0 ? GPlayData.getBomb() : GPlayData.getShield());
			assertFalse(GScene.isPause());
			if (type == 0) {
				// Only a bullet dropped since then, still above the top edge.
				for (Actor a : enemies().getChildren())
					assertTrue(a.getY() < 0);
				assertTrue(bullets().hasChildren());
				seconds(1);
			} else {
				// With the shield up, a cockpit hit costs no life.
				int life = GPlayData.getLife();
				hitCockpit();
				assertEquals(life, GPlayData.getLife());
			}
			// A second tap with none left pauses the field and opens the supply panel.
			tap(at[type], h);
			assertTrue(GScene.isPause() && GPlayUI.gShapeMask.isVisible());
			seconds(0.3f);
			// The bomb purchase fails and the shield purchase succeeds, giving the 5 shields
			// checked at the end.
			PayBilling.setPaid(type == 1);
			click(child(GPlayUI.supplyGroup, 2));
			step(2);
			assertEquals(offer[type], GMessage.payIndex);
			assertFalse(GPlayUI.supplyGroup.isVisible());
			// The field stays paused for about three seconds after the panel closes, then resumes.
			seconds(2.9f);
			assertTrue(GScene.isPause());
			seconds(0.2f);
			assertFalse(GScene.isPause() || GPlayUI.gShapeMask.isVisible());
		}
		PayBilling.setPaid(false);
		assertEquals(5, GPlayData.getShield());
	}

	@Test
	public void pausePanelStopsResumesAndLeaves() {
		play(2);
		seconds(0.5f);
		key(Keys.BACK);
		assertTrue(GPlayUI.gShapeMask.isVisible());
		// Snapshot of one bullet of each side and the count, which must not change while paused.
		Actor b = bullets().getChildren().peek(), e = enemies().getChildren().peek();
		float y = b.getY(), ey = e.getY();
		int n = bullets().getChildren().size;
		seconds(1);
		assertEquals(y, b.getY(), 0);
		assertEquals(ey, e.getY(), 0);
		assertEquals(n, bullets().getChildren().size);
		// Child 1 resumes after a countdown: still paused at 3.1 seconds, running by 3.5.
		click(child(GPlayUI.pauseGroup, 1));
		seconds(3.1f);
		assertTrue(GScene.isPause());
		seconds(0.4f);
		assertFalse(GScene.isPause());
		// A tap at 446,34 pauses the field again.
		tap(446, 34);
		seconds(0.5f);
		assertTrue(GScene.isPause());
		// Child 2 offers the super gifts purchase.
		click(child(GPlayUI.pauseGroup, 2));
		step(1);
		assertEquals(GMessage.PP_PAUSE_SUPERGIFTS, GMessage.payIndex);
		seconds(3.6f);
		assertFalse(GScene.isPause());
		tap(446, 34);
		seconds(0.5f);
		// Child 3 leaves for the menu and clears the pause panel.
		click(child(GPlayUI.pauseGroup, 3));
		assertEquals(GMain.MENU_ID, GMain.screenId);
		assertNull(GPlayUI.pauseGroup);
	}

	@Test
	public void hitPlaneLosesALifeThenIsOfferedRebirthOrLoses() {
		play(2);
		UserPlane user = GScene.getUserPlane();
		run(() -> GPlayData.setLife(1));
		shieldDown();
		// With one life, a hit leaves the plane alive with a new shield and zero lives.
		hitCockpit();
		assertTrue(user.isAlive() && user.hasShield());
		assertEquals(0, GPlayData.getLife());
		shieldDown();
		PayBilling.setPaid(true);
		// Hit with no lives while purchases succeed: the rebirth restores the plane with 2 lives
		// and completes achievement 7.
		hitCockpit();
		step(3);
		PayBilling.setPaid(false);
		assertTrue(user.isAlive());
		assertEquals(2, GPlayData.getLife());
		assertTrue(GAchieveData.getData(7).isCompleted());
		assertFalse(GScene.isPause());
		run(() -> GPlayData.setLife(0));
		shieldDown();
		// Hit with no lives and no payment: yes on the dialog leads to a lost evaluation.
		hitCockpit();
		seconds(0.5f);
		click(GStage.getLayer(GLayer.top).findActor("007"));
		assertTrue(GMain.me.getScreen() instanceof GEvaluation);
		assertFalse(GEvaluation.isWin);
	}

	@Test
	public void pausedFieldKeepsItsTimeAndReusesPooledBullets() {
		play(2);
		run(() -> GScene.pauseGame(true));
		// While paused, 100 seconds of updates don't advance the field time; unpaused, 59 then 2
		// more seconds cross 60 once, and the next 2 don't.
		assertFalse(GMap.update(100));
		run(() -> GScene.pauseGame(false));
		assertFalse(GMap.update(59));
		assertTrue(GMap.update(2));
		assertFalse(GMap.update(2));
		// Counts distinct bullet objects by identity over 180 frames; fewer than 15 means bullets
		// are reused.
		Set<Actor> seen = Collections.newSetFromMap(new IdentityHashMap<Actor, Boolean>());
		for (int i = 0; i < 180; i++) {
			step(1);
			seen.addAll(List.of(bullets().getChildren().toArray()));
		}
		assertTrue(seen.size() < 15);
	}
}
