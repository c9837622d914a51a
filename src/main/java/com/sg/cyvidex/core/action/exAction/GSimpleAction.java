package com.sg.cyvidex.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** An action whose act is given as an ActInterface. */
public class GSimpleAction extends Action {
	ActInterface actInterface;

	public interface ActInterface {
		/** @return true when done */
		boolean act(float delta, Actor actor);
	}

	public static GSimpleAction simpleAction(ActInterface actInterface) {
		GSimpleAction action = new GSimpleAction();
		action.actInterface = actInterface;
		return action;
	}

	@Override
	public boolean act(float delta) {
		return actInterface.act(delta, getTarget());
	}
}
