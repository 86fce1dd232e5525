/*
 * Shows the round's score over splashRegion, with a menu button and a high score button stacked in
 * one table; each button replaces this screen. The score line is text only: it joins
 * HighScores.currentScore and HighScores.scoreLimit with an x and computes no product.
 */
package com.fenreza.android.game.ntjgame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import framework.BaseScreen;
import framework.Button;
import framework.ButtonFactory;

/**
 * Win screen: the round's score times the fruits or lives left; its buttons lead to the menu and
 * the high scores.
 */
public final class ScoreScreen extends BaseScreen {
	SpriteBatch batch = new SpriteBatch();

	public ScoreScreen(Game game, String name) {
		super(game, name);
		final Table table = ButtonFactory.createTable(Assets.loadSkin());
		table.setPosition(getStage().getWidth() - 200, table.getY());
		// Starts at x 600 (800 - 200), and moveTo with no duration sets x 280 (800 - 520) on the
		// first act. The fill-parent table centres its cells, so this shifts the buttons right.
		table.addAction(Actions.moveTo(getStage().getWidth() - 520, table.getY()));
		table.row();
		getStage().addActor(table);

		// The menu button uses the play pictures. padBottom 2 under it and 25 under the high score
		// button set the gap between and below them.
		final Button menuButton = ButtonFactory.createButton(Assets.playButton, Assets.playButtonPressed);
		table.add(menuButton).size(180, 30).expand().padBottom(2);
		table.row();
		final Button highScoreButton = ButtonFactory.createButton(Assets.highScoreButton,
				Assets.highScoreButtonPressed);
		table.add(highScoreButton).size(180, 30).expand().padBottom(25);
		table.row();

		menuButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				getGame().setScreen(new MenuScreen(getGame(), "To Menu"));
			}
		});
		highScoreButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				getGame().setScreen(new HighScoreScreen(getGame(), "To HighScore"));
			}
		});
	}

	@Override
	public void show() {
		super.show();
		setBackground(Assets.splashRegion);
		refreshBackground();
	}

	@Override
	public void goBack() {
		super.goBack();
		getGame().setScreen(new MenuScreen(getGame(), "back to menu"));
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		batch.begin();
		// For currentScore 120 and scoreLimit 3 this draws "Your score: 120x3" at x 50, y 430
		// (stage height 480 - 50), in the batch's window-pixel space.
		Assets.scoreFont.draw(batch, "Your score: " + HighScores.currentScore + "x" + HighScores.scoreLimit,
				50, getStage().getHeight() - 50);
		batch.end();
	}

	@Override
	public void dispose() {
		super.dispose();
		batch.dispose();
	}
}
