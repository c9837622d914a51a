/*
 * Maps asset names to paths: internal files read from the packaged assets, and strings under
 * string/.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class GRes {

	public static FileHandle openFileHandle(String path) {
		return Gdx.files.internal(path);
	}

	public static String getStringPath(String name) {
		return "string/" + name;
	}
}
