/*
 * Covers string resources, on-screen texts, upgrade and record rules, and the back key across
 * screens. The methods share one game and its state, so they run in name order; dBackKey runs last
 * because it ends the game's main loop. begin and press are also used by GMessagePurchaseTest.
 */
package com.sg.cyvidex.gameLogic.game;

import static com.sg.cyvidex.GameHarness.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.*;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.*;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.*;
import com.sg.cyvidex.gameLogic.game.GStrRes.Decode;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GUIToolsTest {

	@BeforeClass
	public static void begin() {
		start(720, 1280, false);
		seconds(1);
	}

	/** The named button of the newest panel. */
	static Actor find(String name) {
		// The last group on the top layer holding the name wins, which is why this yields the
		// newest panel.
		Actor b = null;
		for (Actor a : GStage.getLayer(GLayer.top).getChildren())
			if (a instanceof Group && ((Group) a).findActor(name) != null)
				b = ((Group) a).findActor(name);
		return b;
	}

	/** Taps it (1.5 pixels a stage unit), no frame after. */
	public static void press(String name) {
		// Twenty frames let the panel come up before its button is looked up.
		step(20);
		Actor b = find(name);
		// 1.5 pixels per stage unit is 720 / 480; unlike tap, no frame is stepped afterwards.
		Vector2 v = b.localToStageCoordinates(new Vector2(b.getWidth() / 2, b.getHeight() / 2)).scl(1.5f);
		run(() -> {
			input().touchDown((int) v.x, (int) v.y, 0, 0);
			input().touchUp((int) v.x, (int) v.y, 0, 0);
		});
	}

	@Test
	public void aStrings() {
		GStrRes[] all = GStrRes.values();
		// Snapshot of every text, checked again after reloading from the exported file.
		String[] old = new String[all.length];
		for (GStrRes r : all)
			old[r.ordinal()] = r.get();
		run(() -> {
			GStrRes.saveToGbk();
			FileHandle dir = Gdx.files.local("string");
			String s = "";
			for (GStrRes r : all)
				s += r + "=T" + r.ordinal() + "\n";
			// With the teach1 key renamed, the test expects teach2 to keep its earlier text while
			// cg3 takes the file's value.
			dir.child("iso8859_1.txt").writeString(s.replace("teach1=", "x="), false);
			dir.child("iso8859_1_res.txt").writeString("bg=bg2", false);
			GStrRes.loadStrRes(Decode.iso8859_1);
			assertEquals("T3", GStrRes.cg3.get());
			assertEquals(old[5], GStrRes.teach2.get());
			// The first load maps "bg" to itself; once the string file is complete, the resource
			// mapping to bg2 takes effect.
			assertEquals("bg", GStrRes.getResName("bg"));
			dir.child("iso8859_1.txt").writeString(s, false);
			GStrRes.loadStrRes(Decode.iso8859_1);
			assertEquals("T4", GStrRes.teach1.get());
			assertEquals("bg2", GStrRes.getResName("bg"));
			// saveToGbk wrote the external string/gbk_string.txt; it is moved into the local
			// string folder as gbk.txt, after which loading gbk must restore every original text.
			Gdx.files.external("string/gbk_string.txt").moveTo(dir.child("gbk.txt"));
			Gdx.files.external("string").delete();
			GStrRes.loadStrRes(Decode.gbk);
			for (GStrRes r : all)
				assertEquals(old[r.ordinal()], r.get());
		});
	}

	@Test
	public void bTexts() {
		Group g = new Group();
		run(() -> {
			GStage.addToLayer(GLayer.ui, g);
			GUITools.getWordAction(new String[] { "地球", "联邦" }, Color.WHITE, 0.1f, g, 0, 0, 30, 1);
			GUITools.addToast("购买失败！");
			GUITools.drawTishi("开启", (byte) 1);
			GAchieveData.complete(0);
		});
		// After 15 frames the word action shows only the first word; the second appears after the
		// dialog is closed and three more seconds pass.
		step(15);
		assertTrue(shows("地球") && !shows("联") && shows("购买失败！") && shows("初出茅庐"));
		press("007");
		seconds(3);
		assertTrue(shows("联邦") && !shows("开启") && !shows("购买失败！"));
		// Every character used by these texts must have a glyph with width in the font.
		for (char c : "购买失败初出茅庐X5".toCharArray())
			assertTrue(GUITools.getFont().getData().getGlyph(c).width > 0);
	}

	@Test
	public void cRules() {
		run(() -> {
			GPlayData.setLevel(3);
			assertEquals(4, GPlayData.levelUp());
			// Sets the crystals to exactly 1000: the first upgrade of part 1 leaves 500, so it
			// cost 500, and the next one costs 1000, which fails.
			GPlayData.addCrystal(1000 - GPlayData.getCrystal());
			assertTrue(GUpgradeData.upgrade(1));
			assertEquals(1000, GUpgradeData.getCost(1));
			assertFalse(GUpgradeData.upgrade(1));
			assertEquals(500, GPlayData.getCrystal());
			for (int p = 0; p < 6; p++)
				GUpgradeData.setLevel(p, 5 - p % 3);
			assertEquals(3, GUpgradeData.getMinPartsLevel());
			GPlayData.addCrystal(9999);
			// Part 0 is at level 5, and its upgrade fails even with crystals to spare.
			assertFalse(GUpgradeData.upgrade(0));
			GPlayData.setRank(5);
			// The record is written with rank 5; the changes made after it must be undone by
			// readRecord.
			GRecord.writeRecord(0, null);
			GUpgradeData.setLevel(4, 0);
			GPlayData.setRank(7);
			GAchieveData.getData(5).setIsCompleted(false);
			assertTrue(GRecord.readRecord(0));
			assertEquals(4, GUpgradeData.getLevel(4));
			assertEquals(5, GPlayData.getRank());
			assertTrue(GAchieveData.getData(5).isCompleted());
		});
	}

	@Test
	public void dBackKey() throws Exception {
		run(() -> GMain.me.setScreen(GMain.evaluationScreen()));
		key(Keys.BACK);
		// Without teach flag 7, the back key on the evaluation screen opens no dialog.
		assertNull(find("007"));
		GPlayData.setIsTeached(7, true);
		key(Keys.BACK);
		press("007");
		step(2);
		assertEquals(GMain.MENU_ID, GMain.screenId);
		key(Keys.BACK);
		// The no button "006" closes the exit dialog without leaving.
		press("006");
		assertNull(find("006"));
		key(Keys.BACK);
		// The headless backend keeps its loop thread in a private field, read here so the test can
		// wait for it to end after the exit is confirmed.
		Field f = HeadlessApplication.class.getDeclaredField("mainLoopThread");
		f.setAccessible(true);
		Thread loop = (Thread) f.get(Gdx.app);
		press("007");
		loop.join(5000);
		assertFalse(loop.isAlive());
	}
}
