package com.sg.cyvidex.gameLogic.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Six parts (the order of GMessage.BUY_INFO 6..11), levels 0..MAX_LEVEL. */
public class GUpgradeData {

	public static final int PART_NUM = 6, MAX_LEVEL = 5;
	private static final int[] levels = new int[PART_NUM];

	public static int getLevel(int part) {
		return levels[part];
	}

	/** Achievement 5 comes with a first part at MAX_LEVEL, 6 with all of them. */
	public static void setLevel(int part, int level) {
		levels[part] = level;
		if (level == MAX_LEVEL)
			GAchieveData.complete(5);
		if (getMinPartsLevel() == MAX_LEVEL)
			GAchieveData.complete(6);
	}

	public static int getMinPartsLevel() {
		int min = MAX_LEVEL;
		for (int level : levels)
			min = Math.min(min, level);
		return min;
	}

	/** Crystals that the next level of the part costs. */
	public static int getCost(int part) {
		return 500 * (levels[part] + 1);
	}

	/** Spends the crystals and adds a level; false when maxed or too few crystals. */
	public static boolean upgrade(int part) {
		int cost = getCost(part);
		if (levels[part] >= MAX_LEVEL || GPlayData.getCrystal() < cost)
			return false;
		GPlayData.addCrystal(-cost);
		setLevel(part, levels[part] + 1);
		return true;
	}

	public static void writeUpgradeData(DataOutputStream dos) throws IOException {
		for (int level : levels)
			dos.writeByte(level);
	}

	public static void readUpgradeData(DataInputStream dis) throws IOException {
		for (int i = 0; i < PART_NUM; i++)
			levels[i] = dis.readByte();
	}
}
