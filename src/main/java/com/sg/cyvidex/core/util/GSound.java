/*
 * Keeps one looping music track and a cache of sounds loaded on first play; the silence flag set
 * by pause blocks both until resume.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/** Music and sounds from sound/; while paused (silence) nothing plays. */
public class GSound {
	static Music music;
	static boolean silence;
	static final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();

	public static void initMusic(String name) {
		// The old track is disposed before it is replaced; the new one doesn't start until
		// playMusic.
		if (music != null)
			music.dispose();
		music = Gdx.audio.newMusic(GRes.openFileHandle("sound/" + name));
		music.setLooping(true);
	}

	public static void playMusic() {
		if (!silence && music != null)
			music.play();
	}

	public static void pause() {
		silence = true;
		if (music != null)
			music.pause();
	}

	/** Ends the pause (silence off) and plays the music again. */
	public static void resume() {
		silence = false;
		playMusic();
	}

	public static void playSound(String name) {
		if (silence)
			return;
		Sound sound = sounds.get(name);
		// Each sound file is loaded once and reused by name.
		if (sound == null)
			sounds.put(name, sound = Gdx.audio.newSound(GRes.openFileHandle("sound/" + name)));
		sound.play();
	}
}
