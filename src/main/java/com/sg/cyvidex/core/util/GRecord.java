/*
 * Saves and loads the game's progress as one binary local file, in a fixed order of sections that
 * readRecord must mirror exactly.
 */
package com.sg.cyvidex.core.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GUpgradeData;
import com.sg.cyvidex.gameLogic.scene.GMagicalPlane;

/** The game's record, a local file. */
public class GRecord {

	public interface RecordListener {
		void finish(boolean ok);
	}

	static FileHandle file() {
		return Gdx.files.local("record.dat");
	}

	/**
	 * Writes GPlayData.writePlayData, GMessage.writeMessageData, GAchieveData.writeAchieveData,
	 * GUpgradeData.writeUpgradeData and GMagicalPlane.isLocked.
	 */
	public static void writeRecord(int id, RecordListener listener) {
		boolean ok = true;
		// write(false) replaces any old record; the stream is closed before the listener learns
		// the result.
		try (DataOutputStream dos = new DataOutputStream(file().write(false))) {
			GPlayData.writePlayData(dos);
			GMessage.writeMessageData(dos);
			GAchieveData.writeAchieveData(dos);
			GUpgradeData.writeUpgradeData(dos);
			// One boolean per plane, as many as the array holds, so the count read back matches
			// only while the array's length is unchanged.
			for (boolean locked : GMagicalPlane.isLocked)
				dos.writeBoolean(locked);
		} catch (IOException e) {
			Gdx.app.error("GRecord", "write", e);
			ok = false;
		}
		if (listener != null)
			listener.finish(ok);
	}

	/** Reads what writeRecord wrote; false when there is no record yet (first start). */
	public static boolean readRecord(int id) {
		if (!file().exists())
			return false;
		// A short or broken file surfaces as an IOException, returning false after the sections
		// read so far have already been loaded.
		try (DataInputStream dis = new DataInputStream(file().read())) {
			GPlayData.readPlayData(dis);
			GMessage.readMessageData(dis);
			GAchieveData.readAchieveData(dis);
			GUpgradeData.readUpgradeData(dis);
			for (int i = 0; i < GMagicalPlane.isLocked.length; i++)
				GMagicalPlane.isLocked[i] = dis.readBoolean();
			return true;
		} catch (IOException e) {
			Gdx.app.error("GRecord", "read", e);
			return false;
		}
	}
}
