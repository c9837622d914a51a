/*
 * Holds the nine achievements and their completed flags as shared static state. complete marks one
 * once and asks GUITools for the pop-up. The two stream methods save and restore only the flags,
 * in table order.
 */
package com.sg.cyvidex.gameLogic.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** The achievements; ids 7 (reborn) and 8 (ultimate plane) are used by the purchases. */
public class GAchieveData {

	/**
	 * The array index is the id that getData and complete take, and the stream methods follow this
	 * order, so an entry inserted mid-table would shift every saved flag after it onto the wrong
	 * achievement.
	 */
	private static final GAchieveData[] DATA = {
		new GAchieveData("初出茅庐", "通过第一关"),
		new GAchieveData("崭露头角", "通过第六关"),
		new GAchieveData("身经百战", "通过第十关"),
		new GAchieveData("地球英雄", "通过全部十二关"),
		new GAchieveData("BOSS猎手", "通过地狱难度的BOSS模式"),
		new GAchieveData("精益求精", "任一强化达到满级"),
		new GAchieveData("全副武装", "所有强化达到满级"),
		new GAchieveData("浴火重生", "复活一次"),
		new GAchieveData("终极机甲", "获得终极机甲"),
	};

	private final String name, info;
	private boolean completed;

	private GAchieveData(String name, String info) {
		this.name = name;
		this.info = info;
	}

	public static GAchieveData getData(int id) {
		return DATA[id];
	}

	/** Completes it once and shows the achievement pop-up. */
	public static void complete(int id) {
		// A repeat call for an id already done does nothing, so no second pop-up appears.
		if (!DATA[id].completed) {
			DATA[id].completed = true;
			GUITools.showAchieve(DATA[id].name);
		}
	}

	public static int getCount() {
		return DATA.length;
	}

	public void setIsCompleted(boolean completed) {
		this.completed = completed;
	}

	public boolean isCompleted() {
		return completed;
	}

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	public static void writeAchieveData(DataOutputStream dos) throws IOException {
		for (GAchieveData data : DATA)
			dos.writeBoolean(data.completed);
	}

	public static void readAchieveData(DataInputStream dis) throws IOException {
		for (GAchieveData data : DATA)
			data.completed = dis.readBoolean();
	}
}
