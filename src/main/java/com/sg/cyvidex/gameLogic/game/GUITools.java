/*
 * Builds the UI pieces the screens share: one lazily made FreeType font with labels on it, modal
 * panels with yes and no buttons, the achievement pop-up, toasts, typed text and one-shot actions.
 * Panels, toasts and the pop-up go on the top layer, over the screens. The pop-up group is built
 * once and added back whenever it has left the stage. Buttons play a sound and then run their
 * Runnable, and a panel button removes its whole panel before running its own.
 */
package com.sg.cyvidex.gameLogic.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.action.exAction.GSimpleAction;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GRes;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.scene.GEvaluation;
import com.sg.cyvidex.gameLogic.scene.GMainScene;
import com.sg.cyvidex.gameLogic.scene.GMenu;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

/** Dialogs, tips, toasts and text shared by the screens. */
public class GUITools {

	/**
	 * Made on the first getFont call and kept afterwards; every label built here shares it.
	 */
	private static BitmapFont font;
	private static Group achGroup;
	private static Label achLabel;

	/** The one font (font/wqy-microhei.ttc, flipped for the y-down stage). */
	public static BitmapFont getFont() {
		if (font == null) {
			FreeTypeFontParameter p = new FreeTypeFontParameter();
			p.size = 24;
			p.flip = true;
			// With incremental on, glyphs are rendered the first time they are drawn instead of
			// all up front, so the packer is needed to hold them on 1024-pixel RGBA pages with 1
			// pixel of padding.
			p.incremental = true;
			p.packer = new PixmapPacker(1024, 1024, Format.RGBA8888, 1, false);
			p.borderWidth = 1;
			p.borderColor = Color.BLACK;
			p.minFilter = p.magFilter = TextureFilter.Linear;
			font = new FreeTypeFontGenerator(GRes.openFileHandle("font/wqy-microhei.ttc")).generateFont(p);
		}
		return font;
	}

	public static Label getLabel(String text, Color color) {
		Label label = new Label(text, new LabelStyle(getFont(), color));
		// pack sizes the label to its text, so callers can centre it with getWidth, as addToast
		// and drawPanel do.
		label.pack();
		return label;
	}

	/** 0 (menu): yes quits the app; 1 (evaluation): yes goes to the menu. */
	public static void exitDialog(final int type) {
		drawPanel(type == 0 ? "确定退出游戏吗？" : "确定返回主菜单吗？", new Runnable() {
			@Override
			public void run() {
				// Any nonzero type takes the menu path through GEvaluation.me, which is set only
				// while the evaluation screen is live.
				if (type == 0)
					Gdx.app.exit();
				else
					GEvaluation.me.setScreen(GMain.menuScreen());
			}
		}, true);
	}

	public static void initAchGroup() {
		achGroup = new Group();
		// Starts just above the top edge: y -60 with a 60-high body on the y-down stage. It is
		// centred on x 240 (90 + 300 / 2), the centre the other panels use.
		achGroup.setBounds(90, -60, 300, 60);
		// Taps pass through the pop-up to whatever lies beneath it.
		achGroup.setTouchable(Touchable.disabled);
		GShapeSprite bg = new GShapeSprite();
		bg.createRectangle(true, 0, 0, 300, 60);
		bg.setColor(0.1f, 0.2f, 0.5f, 0.9f);
		achGroup.addActor(bg);
		achLabel = getLabel("", Color.YELLOW);
		achLabel.setBounds(0, 0, 300, 60);
		achLabel.setAlignment(Align.center);
		achGroup.addActor(achLabel);
	}

	public static void addAchtolayer() {
		if (achGroup == null)
			initAchGroup();
		GStage.addToLayer(GLayer.top, achGroup);
	}

	/** Slides the pop-up in from the top edge, keeps it 2 s, slides it out. */
	static void showAchieve(String name) {
		// A group that has left the stage is added back instead of being rebuilt.
		if (achGroup == null || achGroup.getStage() == null)
			addAchtolayer();
		achLabel.setText("成就达成：" + name);
		// Clearing the running sequence lets a second achievement restart the slide from the
		// current position instead of racing the first one.
		achGroup.clearActions();
		achGroup.toFront();
		// 0.3 s in to y 10, 2 s still, 0.3 s out: about 2.6 s in all.
		achGroup.addAction(Actions.sequence(Actions.moveTo(90, 10, 0.3f), Actions.delay(2),
				Actions.moveTo(90, -60, 0.3f)));
	}

	/** Once starts the particle at x, y in the group, or on the ui layer when group is null. */
	public static Action getAction(final GParticleSystem system, final float x, final float y, final Group group,
			int type) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				if (group == null)
					GStage.addToLayer(GLayer.ui, system.create(x, y));
				else
					system.create(group, x, y);
				return true;
			}
		});
	}

	public static Action addMusicAction(final String name) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				GSound.playSound(name);
				return true;
			}
		});
	}

	public static void addToast(String text) {
		Label label = getLabel(text, Color.YELLOW);
		label.setTouchable(Touchable.disabled);
		// Centred on x 240 and half the screen height, using the size that getLabel's pack gave.
		label.setPosition(240 - label.getWidth() / 2, GMain.screenHeight / 2 - label.getHeight() / 2);
		// Stays 1.2 s, then fades and rises 40 px together over 0.5 s and removes itself, so no
		// caller has to clean it up.
		label.addAction(Actions.sequence(Actions.delay(1.2f),
				Actions.parallel(Actions.fadeOut(0.5f), Actions.moveBy(0, -40, 0.5f)), Actions.removeActor()));
		GStage.addToLayer(GLayer.top, label);
	}

	/**
	 * A tip with OK. Closing it: 0 ends the tutorial tip (flag 7) and resumes the game, 2 runs
	 * GMessage.getOpenRankFailure(), 3 ends the game as failed.
	 */
	public static void drawTishi(String text, final byte type) {
		drawPanel(text, new Runnable() {
			@Override
			public void run() {
				// Type 1, and any other value, only closes the tip.
				switch (type) {
				case 0:
					GPlayData.setIsTeached(7, true);
					GScene.pauseGame(false);
					// Writing the record right after setting the flag keeps the finished tutorial
					// in the save.
					GRecord.writeRecord(0, null);
					break;
				case 2:
					GMessage.getOpenRankFailure();
					break;
				case 3:
					GMainScene.me.endGame(false);
					break;
				}
			}
		}, false);
	}

	/** Types the lines into the group at x, y + i * lineGap, one character per interval. */
	public static Action getWordAction(final String[] lines, Color color, final float interval, Group group, int x,
			int y, int lineGap, int type) {
		// Each label is first sized by getLabel's pack with its full line, then emptied so that
		// the action can fill it back in.
		final Label[] labels = new Label[lines.length];
		for (int i = 0; i < lines.length; i++) {
			labels[i] = getLabel(lines[i], color);
			labels[i].setPosition(x, y + i * lineGap);
			labels[i].setText("");
			group.addActor(labels[i]);
		}
		Action action = GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			float time;

			@Override
			public boolean act(float delta, Actor actor) {
				time += delta;
				// n is the total number of characters to show, spent line by line: with interval
				// 0.1 and time 0.75, n = 7, so lines of 4 and 5 characters show 4 and 3.
				int n = (int) (time / interval);
				boolean done = true;
				for (int i = 0; i < lines.length; i++) {
					int k = Math.min(n, lines[i].length());
					labels[i].setText(lines[i].substring(0, k));
					n -= k;
					// True only once every line is shown in full.
					done &= k == lines[i].length();
				}
				return done;
			}
		});
		// The action is already on the group, so callers such as GCgScreen may ignore the return
		// value.
		group.addAction(action);
		return action;
	}

	/** A looping glow behind the button. */
	public static void addBigButtonPaticle(Button button, Group group) {
		GParticleSprite p = GScene.getParticleSystem("ui_bigbutton").create(
				button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
		p.setLoop(true);
		group.addActorBefore(button, p);
	}

	/** Shows the crystal count at x, y in the group; called again, it redraws it. */
	public static void addTuhaojin(int x, int y, Group group) {
		// Found by name, so a second call on the same group updates this label instead of stacking
		// another; x and y apply only on the first call.
		Label label = group.findActor("tuhaojin");
		if (label == null) {
			label = getLabel("", Color.GOLD);
			label.setName("tuhaojin");
			label.setPosition(x, y);
			group.addActor(label);
		}
		label.setText("宝石:" + GPlayData.getCrystal());
		// Packed again because the text's width changes with the number of digits.
		label.pack();
	}

	/** The offer of that purchase; buy sends it for the screen screenType. */
	public static void drawPayCG(final int payIndex, final int screenType) {
		drawPanel(GMessage.BUY_NAME[payIndex] + "\n" + GMessage.BUY_INFO[payIndex] + "\n资费："
				+ GMessage.BUY_PRICE[payIndex] + "元", new Runnable() {
			@Override
			public void run() {
				// The asking screen's type is set before send, so it is in place when the purchase
				// answer comes.
				GMessage.setbuyScreenID(screenType);
				GMessage.send(payIndex);
			}
		}, true);
	}

	/** A masked panel on the top layer: text, yes ("007") and, with withNo, no ("006"); each closes it. */
	private static void drawPanel(String text, Runnable yes, boolean withNo) {
		Group group = new Group();
		// Covers the whole screen so that the 0.7-alpha mask darkens everything beneath the panel.
		group.setSize(GMain.GAME_WIDTH, GMain.screenHeight);
		GShapeSprite mask = new GShapeSprite();
		mask.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		mask.setColor(0, 0, 0, 0.7f);
		group.addActor(mask);
		Image bg = new Image(GMenu.publicAtlas.findRegion("panel"));
		Group panel = new Group();
		panel.setBounds(240 - bg.getWidth() / 2, (GMain.screenHeight - bg.getHeight()) / 2, bg.getWidth(),
				bg.getHeight());
		panel.setOrigin(Align.center);
		// Starts at scale 0 and grows from its centre to full size in 0.2 s.
		panel.setScale(0);
		panel.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.exp10Out));
		panel.addActor(bg);
		Label label = getLabel(text, Color.WHITE);
		label.setWrap(true);
		label.setAlignment(Align.center);
		// The text box keeps a 20 px margin and leaves the bottom 80 px of the panel to the
		// buttons.
		label.setBounds(20, 20, bg.getWidth() - 40, bg.getHeight() - 100);
		panel.addActor(label);
		// With no, yes sits at three quarters of the width and no at one quarter; on its own, yes
		// is centred.
		addPanelButton(group, panel, "007", withNo ? 0.75f : 0.5f, yes);
		if (withNo)
			addPanelButton(group, panel, "006", 0.25f, null);
		group.addActor(panel);
		GStage.addToLayer(GLayer.top, group);
	}

	private static void addPanelButton(final Group group, Group panel, String region, float at, final Runnable click) {
		Button b = addButton(GMenu.publicAtlas.findRegion(region), null, 0, 0, panel, "button.ogg", new Runnable() {
			@Override
			public void run() {
				// The whole group, mask included, goes before the Runnable runs, so a panel or
				// screen that the Runnable opens is not covered by this one.
				group.remove();
				if (click != null)
					click.run();
			}
		});
		b.setName(region);
		// Centred on the fraction at of the panel width, with its bottom edge 15 px above the
		// panel's bottom.
		b.setPosition(panel.getWidth() * at - b.getWidth() / 2, panel.getHeight() - 15 - b.getHeight());
	}

	/** A button (with text on it when given): gray while pressed; a click plays the sound and runs click. */
	public static Button addButton(TextureRegion region, String text, float x, float y, Group group, final String sound,
			final Runnable click) {
		final Button button = GUI.creatButton(region);
		if (text != null)
			button.add(GUITools.getLabel(text, Color.WHITE));
		button.setPosition(x, y);
		button.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int b) {
				// The button is tinted gray while pressed; touchUp sets it back to white even when
				// the release lands off the button.
				button.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, b);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int b) {
				button.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, b);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound(sound);
				// click must not be null here; addPanelButton wraps its possibly null Runnable in
				// one of its own.
				click.run();
			}
		});
		group.addActor(button);
		return button;
	}

}
