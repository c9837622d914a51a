package com.sg.cyvidex.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A group that can be paused: a paused group and its children don't act. */
public class GLayerGroup extends Group {
	boolean pause;

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public boolean isPause() {
		return pause;
	}

	@Override
	public void act(float delta) {
		if (!pause)
			super.act(delta);
	}
}
