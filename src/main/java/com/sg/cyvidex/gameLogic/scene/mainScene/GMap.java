package com.sg.cyvidex.gameLogic.scene.mainScene;

/** The game mode, the rank played and the play's length: a rank ends after a fixed time. */
public class GMap {

	static final float RANK_TIME = 60;
	static int gameMode, rank = 1;
	static float time;
	static boolean isOver;

	public static int getGameMode() {
		return gameMode;
	}

	public static void setGameMode(int mode) {
		gameMode = mode;
	}

	/** The rank played (mode 0), or the boss difficulty (mode 1). */
	public static int getRank() {
		return rank;
	}

	public static void setRank(int rank) {
		GMap.rank = rank;
	}

	/** Starts the map time again. */
	public static void reset() {
		time = 0;
		isOver = false;
	}

	/** Advances the map time unless the game is paused; true once the rank's time is over. */
	public static boolean update(float delta) {
		if (isOver || GScene.isPause())
			return false;
		time += delta;
		return isOver = time >= RANK_TIME;
	}
}
