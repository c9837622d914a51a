/*
 * Caches atlases by path with a use count: each get adds one use, each unload removes one, and the
 * last unload disposes the atlas.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.ObjectMap;

/** Loads atlases once (counted), with their regions flipped for the y-down stage. */
public class GAssetsManager {
	static final ObjectMap<String, TextureAtlas> atlases = new ObjectMap<String, TextureAtlas>();
	static final ObjectIntMap<String> uses = new ObjectIntMap<String>();

	public static TextureAtlas getTextureAtlas(String path) {
		TextureAtlas atlas = atlases.get(path);
		if (atlas == null) {
			atlas = new TextureAtlas(GRes.openFileHandle(path));
			for (AtlasRegion region : atlas.getRegions())
				region.flip(false, true);
			atlases.put(path, atlas);
		}
		uses.getAndIncrement(path, 0, 1);
		return atlas;
	}

	public static void unloadTextureAtlas(String path) {
		// getAndIncrement returns the old count: loaded twice, the first unload leaves 1 use, the
		// second removes the entry and disposes; an unknown path ends here with nothing to
		// dispose.
		if (uses.getAndIncrement(path, 0, -1) > 1)
			return;
		uses.remove(path, 0);
		TextureAtlas atlas = atlases.remove(path);
		if (atlas != null)
			atlas.dispose();
	}
}
