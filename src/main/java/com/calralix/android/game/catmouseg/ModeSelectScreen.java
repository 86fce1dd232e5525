/*
 * Builds the same two-tile layout as HighScoreScreen, but each tap leaves the screen. The tap
 * pauses Assets.jerryMusic, then replaces this screen, which BaseScreen.hide disposes at the start
 * of the next frame.
 */
package com.calralix.android.game.catmouseg;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import framework.BaseScreen;
import framework.Button;
import framework.ButtonFactory;

/**
 * Two tile buttons: the left one starts GameScreen2 and the right one starts GameScreen.
 */
public final class ModeSelectScreen extends BaseScreen {

	public ModeSelectScreen(Game game, String name) {
		super(game, name);

		final Table leftTable = ButtonFactory.createTable(Assets.getSkin());
		leftTable.setPosition(-600, leftTable.getY() + 30);
		leftTable.addAction(Actions.moveTo(-300, leftTable.getY() + 30));
		getStage().addActor(leftTable);
		// Each tile shows jerryButton when up and tomIcon while pressed.
		final Button leftTile = ButtonFactory.createButton(Assets.jerryButton, Assets.tomIcon);
		leftTable.add(leftTile).size(65, 45).expand().padBottom(2);

		final Table rightTable = ButtonFactory.createTable(Assets.getSkin());
		// x starts at stage width - 200 (600), and moveTo without a duration sets it to width -
		// 500 (300) on the first act, pushing the centred tile right.
		rightTable.setPosition(getStage().getWidth() - 200, rightTable.getY() + 30);
		rightTable.addAction(Actions.moveTo(getStage().getWidth() - 500, rightTable.getY() + 30));
		getStage().addActor(rightTable);
		final Button rightTile = ButtonFactory.createButton(Assets.jerryButton, Assets.tomIcon);
		rightTable.add(rightTile).size(65, 45).expand().padBottom(2);

		leftTile.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// jerryMusic must be assigned before a tap, or pause throws NullPointerException.
				// The music is paused, not stopped, so a later play resumes where it left off.
				Assets.jerryMusic.pause();
				getGame().setScreen(new GameScreen2(getGame(), "To Main Game Tom"));
			}
		});
		rightTile.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				Assets.jerryMusic.pause();
				getGame().setScreen(new GameScreen(getGame(), "To Main Game Jerry"));
			}
		});
	}

	@Override
	public void show() {
		super.show();
		setBackground(Assets.modeSelectBackground);
		refreshBackground();
	}

	@Override
	public void goBack() {
		super.goBack();
		getGame().setScreen(new MainMenuScreen(getGame(), "back to menu"));
	}
}
