/*
 * Opens each listed screen in a headless game and gathers missing assets instead of stopping at
 * the first. A wrapped MockAudio checks that each sound and music file exists. After a second on
 * each screen, the stage tree is walked for images and buttons with no drawable or an empty
 * region. One final assertion shows every collected error.
 */
package com.sg.cyvidex;

import static com.sg.cyvidex.GameHarness.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import org.junit.Test;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.*;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.*;
import com.badlogic.gdx.scenes.scene2d.ui.*;
import com.badlogic.gdx.scenes.scene2d.utils.*;
import com.sg.cyvidex.core.util.*;

public class AssetsTest {
	ArrayList<String> errors = new ArrayList<>();
	String screen;
	@Test
	public void screens() {
		start(720, 1280, false);
		run(() -> Gdx.audio = new MockAudio() {
			public Sound newSound(FileHandle f) { return super.newSound(check(f)); }
			public Music newMusic(FileHandle f) { return super.newMusic(check(f)); }
		});
		seconds(3);
		for (String s : "open menu selectPlane selectRank selectBoss upgrade achievement game magicalPlane evaluation cg win".split(" "))
			try {
				screen = s;
				run(() -> {
					// A name maps to GMain's static factory name + "Screen", e.g. "selectBoss"
					// gives selectBossScreen().
					try { game.setScreen((GScreen) GMain.class.getMethod(s + "Screen").invoke(null)); }
					catch (Exception e) { throw new RuntimeException(e); }
				});
				seconds(1);
				run(() -> walk(GStage.getStage().getRoot()));
			} catch (Throwable t) {
				// Unwraps to the root cause, so reflection and RuntimeException wrappers don't
				// hide the real error.
				while (t.getCause() != null)
					t = t.getCause();
				errors.add(s + ": " + t);
				// A failure during a draw can leave the batch open; ending it stops the next
				// screen's begin from throwing.
				run(() -> { if (GStage.getBatch().isDrawing()) GStage.getBatch().end(); });
			}
		assertEquals("[]", "" + errors);
	}
	FileHandle check(FileHandle f) {
		if (!f.exists())
			errors.add(screen + ": no " + f);
		return f;
	}
	void walk(Actor a) {
		// For a button, only the up drawable of its style is checked.
		if (a instanceof Image i && bad(i.getDrawable()) || a instanceof Button b && bad(b.getStyle().up))
			errors.add(screen + ": no region " + a);
		if (a instanceof Group g)
			for (Actor c : g.getChildren())
				walk(c);
	}
	boolean bad(Drawable d) {
		// Drawables of any other type are counted as present.
		return d == null || d instanceof TextureRegionDrawable t && t.getRegion() == null;
	}
}
