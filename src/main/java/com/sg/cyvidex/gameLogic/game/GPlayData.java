/*
 * Keeps the player's progress and inventory in static fields that any screen reads and sets
 * directly. writePlayData and readPlayData move only some of them, in a fixed binary layout: six
 * ints, two booleans, then the sixteen tutorial flags. level and wingNum are left out of that
 * layout, so they keep their defaults or whatever last set them.
 */
package com.sg.cyvidex.gameLogic.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** The player's state; the saved fields go through GRecord. */
public class GPlayData {

	/**
	 * These starting values hold until a record is read: three bombs, three shields, three lives
	 * and rank 1.
	 */
	private static int crystal, bomb = 3, shield = 3, life = 3, rank = 1, curPlane, level, wingNum;
	private static boolean silence, got360Gifts;
	/**
	 * One flag per tutorial tip, by tip number; the tutorial screens use index 7, and an index
	 * outside 0..15 throws.
	 */
	private static final boolean[] teached = new boolean[16];

	public static int getCrystal() {
		return crystal;
	}

	public static void addCrystal(int n) {
		crystal += n;
	}

	public static int getBomb() {
		return bomb;
	}

	public static void setBomb(int n) {
		bomb = n;
	}

	public static void addBomb() {
		bomb++;
	}

	public static int getShield() {
		return shield;
	}

	public static void setShield(int n) {
		shield = n;
	}

	public static void addShield() {
		shield++;
	}

	public static int getLife() {
		return life;
	}

	public static void setLife(int n) {
		life = n;
	}

	/** The highest open rank, 1..12. */
	public static int getRank() {
		return rank;
	}

	public static void setRank(int r) {
		rank = r;
	}

	public static int getCurPlane() {
		return curPlane;
	}

	public static void setCurPlane(int plane) {
		curPlane = plane;
	}

	public static int getLevel() {
		return level;
	}

	public static void setLevel(int l) {
		level = l;
	}

	/** Adds one level and returns it. */
	public static int levelUp() {
		return ++level;
	}

	public static void setWingNum(int n) {
		wingNum = n;
	}

	public static boolean getIsSilence() {
		return silence;
	}

	public static void setIsSilence(boolean s) {
		silence = s;
	}

	public static boolean getIsTeached(int i) {
		return teached[i];
	}

	public static void setIsTeached(int i, boolean t) {
		teached[i] = t;
	}

	public static boolean getIsGot360Gifts() {
		return got360Gifts;
	}

	public static void setIsGot360Gifts(boolean got) {
		got360Gifts = got;
	}

	public static void writePlayData(DataOutputStream dos) throws IOException {
		// The stream carries no field names, so this order must match readPlayData exactly;
		// crystal is always the first four bytes.
		for (int v : new int[] { crystal, bomb, shield, life, rank, curPlane })
			dos.writeInt(v);
		dos.writeBoolean(silence);
		dos.writeBoolean(got360Gifts);
		for (boolean t : teached)
			dos.writeBoolean(t);
	}

	public static void readPlayData(DataInputStream dis) throws IOException {
		crystal = dis.readInt();
		bomb = dis.readInt();
		shield = dis.readInt();
		life = dis.readInt();
		rank = dis.readInt();
		curPlane = dis.readInt();
		silence = dis.readBoolean();
		got360Gifts = dis.readBoolean();
		// Reads as many flags as the array holds, 16, matching the write loop.
		for (int i = 0; i < teached.length; i++)
			teached[i] = dis.readBoolean();
	}
}
