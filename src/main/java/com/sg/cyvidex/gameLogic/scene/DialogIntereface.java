package com.sg.cyvidex.gameLogic.scene;

/** The host's purchase bridge. */
public interface DialogIntereface {

	/** Asks the billing for purchase id; answers through GMessage.success() or GMessage.fail(). */
	void sendMessage(int id);

	/** Counts the named event. */
	void getEventCount(String name);
}
