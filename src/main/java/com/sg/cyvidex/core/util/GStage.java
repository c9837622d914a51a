/*
 * Builds the stage once in init: a y-down camera under a stretch viewport, shifted by the offsets,
 * and one pausable group per layer. Screens add actors through the layers, register named
 * per-frame services, and draw through draw, which adds borders when an offset is set.
 */
package com.sg.cyvidex.core.util;

import java.util.Iterator;
import java.util.LinkedHashMap;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/** The one y-down stage (y = 0 at the top), its layers and its update services. */
public class GStage {

	public interface StageBorder {
		void drawVerticalBorder(SpriteBatch spriteBatch, float height, float sideWidth);

		void drawHorizontalBorder(SpriteBatch spriteBatch, float width, float sideHeight);
	}

	public interface GUpdateService {
		/** @return true when the service is done and is to be removed */
		boolean update(float delta);
	}

	/**
	 * Kept in registration order; registering an existing name replaces its service in place.
	 */
	static final LinkedHashMap<String, GUpdateService> services = new LinkedHashMap<String, GUpdateService>();
	static final GLayerGroup[] layers = new GLayerGroup[GLayer.values().length];
	static Stage stage;
	static SpriteBatch batch;
	static StageBorder border;
	static float width, height, offsetX, offsetY;

	public static void init(float width, float height, float offsetX, float offsetY, StageBorder border) {
		GStage.width = width;
		GStage.height = height;
		GStage.offsetX = offsetX;
		GStage.offsetY = offsetY;
		GStage.border = border;
		OrthographicCamera camera = new OrthographicCamera();
		// true flips the y axis, so y grows downward from the top edge.
		camera.setToOrtho(true, width, height);
		batch = new SpriteBatch();
		// The stretch viewport scales width by height to fill the whole window, whatever its
		// aspect.
		stage = new Stage(new StretchViewport(width, height, camera), batch);
		// Moves the view by the offsets: with offsetX 20 and width 480 it shows x from 20 to 500.
		camera.position.add(offsetX, offsetY, 0);
		camera.update();
		// Groups are added in enum order, so later layers draw on top and are hit-tested first.
		for (GLayer layer : GLayer.values()) {
			layers[layer.ordinal()] = new GLayerGroup();
			stage.addActor(layers[layer.ordinal()]);
		}
	}

	public static Stage getStage() {
		return stage;
	}

	public static float getWidth() {
		return width;
	}

	public static float getHeight() {
		return height;
	}

	public static GLayerGroup getLayer(GLayer layer) {
		return layers[layer.ordinal()];
	}

	public static void addToLayer(GLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	public static void removeActor(GLayer layer, Actor actor) {
		getLayer(layer).removeActor(actor);
	}

	public static void clearLayer(GLayer layer) {
		getLayer(layer).clearChildren();
	}

	public static void registerUpdateService(String name, GUpdateService service) {
		services.put(name, service);
	}

	/** Runs the update services once, removing those that are done. */
	public static void runUpdateServices(float delta) {
		Iterator<GUpdateService> it = services.values().iterator();
		// Removing through the iterator avoids a concurrent modification error while looping.
		while (it.hasNext())
			if (it.next().update(delta))
				it.remove();
	}

	/** Acts the stage. */
	public static void act(float delta) {
		stage.act(delta);
	}

	/** Draws the stage and its borders. */
	public static void draw() {
		stage.draw();
		if (offsetX == 0 && offsetY == 0)
			return;
		// stage.draw has ended the batch but left its projection on the stage camera, so borders
		// are drawn in stage coordinates.
		batch.begin();
		if (offsetX != 0)
			border.drawVerticalBorder(batch, height, offsetX);
		if (offsetY != 0)
			border.drawHorizontalBorder(batch, width, offsetY);
		batch.end();
	}

	public static SpriteBatch getBatch() {
		return batch;
	}

	static void dispose() {
		stage.dispose();
		batch.dispose();
	}
}
