/*
 * Walks the screens through taps and keys: the first-start intro, gift and opening, the menu and
 * its screens, upgrades, rank and plane unlocks, evaluation, the win text and the shop panel.
 * Tests run in name order on one game started with its record deleted, so only the first sees the
 * first start, and later tests inherit the flags earlier ones set. Audio is mocked so music calls
 * can be verified.
 */
package com.sg.cyvidex.gameLogic.scene;

import static com.sg.cyvidex.GameHarness.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.cyvidex.PurchaseBridge;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.exSprite.particle.GParticleSprite;
import com.sg.cyvidex.core.transitions.*;
import com.sg.cyvidex.core.util.*;
import com.sg.cyvidex.gameLogic.game.*;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;
import com.skymobi.pay.app.PayBilling;

/** In name order: the first test sees the first start. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GScreenFlowTest {
	/**
	 * One music mock is returned for every newMusic call, so play and pause can be checked
	 * whichever screen made it.
	 */
	static Music music = mock(Music.class);

	@BeforeClass
	public static void begin() {
		start(720, 1280, false);
		// RETURNS_MOCKS makes other audio calls return mocks instead of null.
		Audio audio = mock(Audio.class, RETURNS_MOCKS);
		when(audio.newMusic(any())).thenReturn(music);
		Gdx.audio = audio;
		GMain.dialog = new PurchaseBridge();
	}

	/**
	 * Compares exact classes, so a subclass doesn't pass.
	 */
	static void is(Class<?> c) {
		assertEquals(c, game.getScreen().getClass());
	}

	static void go(Runnable r) {
		run(r);
		// One frame lets the new screen start.
		step(1);
	}

	/** Taps the named actor (a dialog's yes "007" or no "006"). */
	static void tapNamed(String name) {
		Actor a = GStage.getLayer(GLayer.top).findActor(name);
		Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		tap(v.x, v.y);
	}

	static Object transition() throws Exception {
		// The transition field is read by reflection from this package.
		java.lang.reflect.Field f = GDirectedGame.class.getDeclaredField("transition");
		f.setAccessible(true);
		return f.get(game);
	}

	@Test
	public void firstStartShowsIntroThenGiftThenOpeningThenMenu() throws Exception {
		seconds(0.6f);
		is(GCgScreen.class);
		seconds(3);
		assertTrue(shows("War, war never"));
		// Each tap at 400,810 moves on once a text has played.
		tap(400, 810);
		seconds(3);
		assertTrue(shows("终于研制成功"));
		tap(400, 810);
		is(GOpenScreen.class);
		GOpenScreen open = (GOpenScreen) game.getScreen();
		seconds(2);
		// Two seconds into the opening, plane 3 is still off the left edge.
		assertTrue(open.planeGroup.getChild(3).getX() < 0);
		int crystal = GPlayData.getCrystal(), bomb = GPlayData.getBomb(), shield = GPlayData.getShield();
		// Tapping below center takes the gift: 10000 crystals, 2 bombs and 2 shields.
		tap(240, GMain.screenHeight / 2 + 240);
		assertEquals(crystal + 10000, GPlayData.getCrystal());
		assertEquals(bomb + 2, GPlayData.getBomb());
		assertEquals(shield + 2, GPlayData.getShield());
		assertTrue(GPlayData.getIsGot360Gifts() && shows(GStrRes.gift6.get()));
		seconds(2);
		for (int i = 1; i < 4; i++)
			assertEquals(0, open.planeGroup.getChild(i).getX(), 0);
		assertFalse(open.logGroup.isVisible());
		assertTrue(GStage.getLayer(GLayer.ui).getChildren().select(a -> a instanceof GParticleSprite).iterator().hasNext());
		verify(music).play();
		tap(240, 400);
		is(GMenu.class);
		assertTrue(transition() instanceof GTransitionRotationScale);
	}

	@Test
	public void menuLeadsToItsScreens() throws Exception {
		go(() -> game.setScreen(GMain.menuScreen()));
		// The tap at 37,816 toggles silence, pausing the music on the first tap.
		tap(37, 816);
		assertTrue(GPlayData.getIsSilence());
		verify(music, atLeastOnce()).pause();
		tap(37, 816);
		assertFalse(GPlayData.getIsSilence());
		key(Keys.BACK);
		seconds(0.3f);
		assertTrue(shows("确定退出游戏吗"));
		// No on the exit dialog keeps the game running.
		tapNamed("006");
		// Menu taps at y 332 and 422 open plane select in mode 0 with a slice transition, and boss
		// select.
		tap(240, 332);
		is(GSelectPlane.class);
		assertTrue(transition() instanceof GTransitionSlice);
		assertEquals(0, GMap.getGameMode());
		key(Keys.BACK);
		tap(240, 422);
		is(GSelectBoss.class);
		key(Keys.BACK);
		is(GMenu.class);
		tap(240, 422);
		// Picking the boss at y 482 opens plane select in mode 1 at rank 2.
		tap(240, 482);
		is(GSelectPlane.class);
		assertEquals(1, GMap.getGameMode());
		assertEquals(2, GMap.getRank());
		go(() -> game.setScreen(GMain.selectBossScreen()));
		// These two taps lead from the boss screen to achievements.
		tap(55, 823);
		tap(240, 602);
		is(GAchievement.class);
		assertTrue(shows(GAchieveData.getData(8).getInfo()));
		key(Keys.BACK);
		tap(240, 512);
		is(GStrengthenPlane.class);
		key(Keys.BACK);
		// Back is held on the upgrade screen until teach flag 7 is set.
		is(GStrengthenPlane.class);
		// With exactly 500 crystals, the first upgrade of part 0 succeeds and the second shows the
		// shortage message.
		run(() -> GPlayData.addCrystal(500 - GPlayData.getCrystal()));
		tap(310, 130);
		tap(310, 130);
		assertEquals(1, GUpgradeData.getLevel(0));
		assertTrue(shows("宝石不足"));
		// The buy at 420,320 changes nothing unpaid; paid, part 2 jumps to level 5 and shows full.
		tap(420, 320);
		step(1);
		assertEquals(0, GUpgradeData.getLevel(2));
		PayBilling.setPaid(true);
		tap(420, 320);
		step(1);
		assertEquals(5, GUpgradeData.getLevel(2));
		assertTrue(shows("已满级"));
		tap(365, 816);
		step(1);
		assertTrue(shows("宝石:10000"));
		PayBilling.setPaid(false);
		GPlayData.setIsTeached(7, true);
		key(Keys.BACK);
		is(GMenu.class);
	}

	@Test
	public void ranksUltimatePlaneAndEvaluation() {
		go(() -> game.setScreen(GMain.selectRankScreen()));
		// The tap at 240,160 on a locked rank shows the locked text.
		tap(240, 160);
		assertTrue(shows(GStrRes.locked.get()));
		key(Keys.BACK);
		is(GSelectPlane.class);
		run(() -> {
			GMap.setGameMode(0);
			GMap.setRank(6);
			GEvaluation.isWin = true;
			game.setScreen(GMain.magicalPlaneScreen());
		});
		// Showing the plane screen after winning rank 6 unlocks plane 2 and saves it, so reading
		// the record keeps it open.
		assertFalse(GMagicalPlane.isLocked[2]);
		GMagicalPlane.isLocked[2] = true;
		GRecord.readRecord(0);
		assertFalse(GMagicalPlane.isLocked[2]);
		assertTrue(shows("天火号研制完毕") && shows(GMessage.BUY_INFO[0]));
		seconds(0.3f);
		tapNamed("006");
		GMessage.isBuyed[0] = true;
		int crystal = GPlayData.getCrystal();
		// With purchase 0 owned, moving on to the evaluation adds 1100 crystals.
		tap(240, 816);
		is(GEvaluation.class);
		assertEquals(crystal + 1100, GPlayData.getCrystal());
		key(Keys.BACK);
		seconds(0.3f);
		tapNamed("007");
		is(GMenu.class);
		go(() -> game.setScreen(GMain.evaluationScreen()));
		// The next-rank tap at 425,823 moves from rank 6 to 7 and starts play.
		tap(425, 823);
		seconds(0.6f);
		assertEquals(7, GMap.getRank());
		is(GMainScene.class);
		crystal = GPlayData.getCrystal();
		// A lost game adds no crystals.
		run(() -> GMainScene.me.endGame(false));
		assertEquals(crystal, GPlayData.getCrystal());
		tap(425, 823);
		is(GEvaluation.class);
		tap(55, 823);
		is(GMenu.class);
	}

	@Test
	public void winScreenTypesAndRestartsAtRankOne() {
		go(() -> game.setScreen(GMain.winScreen()));
		seconds(3);
		assertTrue(shows("“一年战争”以地球联邦获胜而告终"));
		// The tap after the win text resets the rank to 1 and opens plane select.
		tap(400, 810);
		assertEquals(1, GPlayData.getRank());
		is(GSelectPlane.class);
	}

	@Test
	public void shopPanelClosesOnRelease() {
		go(() -> new GShopScreen("0").init());
		assertNotNull(GShopScreen.me);
		// The shop panel closes when the touch is released.
		tap(10, 10);
		assertNull(GShopScreen.me);
		int panels = GStage.getLayer(GLayer.ui).getChildren().size;
		go(() -> {
			new GShopScreen("1").init();
			// A second shop only constructed, not initialized, must leave no extra panel after the
			// tap.
			new GShopScreen("2");
		});
		tap(10, 10);
		assertEquals(panels, GStage.getLayer(GLayer.ui).getChildren().size);
	}
}
