/*
 * Checks that disposing the game stores a particle system's pool figures, so a new system of the
 * same name starts with that many free.
 */
package com.sg.cyvidex.core.exSprite.particle;

import static com.sg.cyvidex.GameHarness.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GParticleSystemTest {

	@Test
	public void exitSavesPoolFigures() {
		start(720, 1280, false);
		run(() -> {
			// Removes any stored figure first, so the three read back can only come from this run.
			GParticleSystem.preferences().remove("ui_choose_text");
			GParticleSystem system = new GParticleSystem("ui_choose_text");
			for (int i = 0; i < 3; i++)
				system.create(0, 0);
			system.clear();
			game.dispose();
			assertEquals(3, new GParticleSystem("ui_choose_text").pool.getFree());
		});
	}
}
