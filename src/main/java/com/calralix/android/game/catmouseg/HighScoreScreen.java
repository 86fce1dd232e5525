/*
 * Shows the saved score table for the mode in HighScores.gameMode, with two tiles that switch the
 * mode and reload the scores. The table is not cached: render reads tomScores or jerryScores every
 * frame, so a tap shows on the next frame. Text and marker are drawn with a separate SpriteBatch
 * after the stage, so they appear on top of it.
 */
package com.calralix.android.game.catmouseg;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.fenreza.android.game.ntjgame.HighScores;
import framework.BaseScreen;
import framework.Button;
import framework.ButtonFactory;
import framework.actors.Constants;

/**
 * Shows the five saved scores of one mode; the left tile shows the tom table, the right one the
 * jerry table, and a marker sits on the tile of the mode shown.
 */
public final class HighScoreScreen extends BaseScreen {
	SpriteBatch batch = new SpriteBatch();

	public HighScoreScreen(Game game, String name) {
		super(game, name);
		HighScores.loadScores();

		final Table leftTable = ButtonFactory.createTable(Assets.getSkin());
		// Actions.moveTo without a duration finishes on the first act, so the table lands at x
		// -300 on the first frame. Because the table fills its parent and centres its content,
		// this x shifts the tile left of centre.
		leftTable.setPosition(-600, leftTable.getY() + 30);
		leftTable.addAction(Actions.moveTo(-300, leftTable.getY() + 30));
		getStage().addActor(leftTable);
		final Button tomTile = ButtonFactory.createButton(Assets.jerryButton, Assets.jerryButton);
		leftTable.add(tomTile).size(65, 45).expand().padBottom(2);

		final Table rightTable = ButtonFactory.createTable(Assets.getSkin());
		rightTable.setPosition(getStage().getWidth() - 200, rightTable.getY() + 30);
		rightTable.addAction(Actions.moveTo(getStage().getWidth() - 500, rightTable.getY() + 30));
		getStage().addActor(rightTable);
		final Button jerryTile = ButtonFactory.createButton(Assets.jerryButton, Assets.jerryButton);
		rightTable.add(jerryTile).size(65, 45).expand().padBottom(2);

		// Both tiles show jerryButton for up and down, so only their place tells them apart.
		tomTile.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				HighScores.gameMode = Constants.MODE_TOM;
				HighScores.loadScores();
			}
		});
		jerryTile.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				HighScores.gameMode = Constants.MODE_JERRY;
				HighScores.loadScores();
			}
		});
	}

	@Override
	public void show() {
		super.show();
		setBackground(Assets.highScoreBackground);
		refreshBackground();
	}

	@Override
	public void goBack() {
		super.goBack();
		getGame().setScreen(new MainMenuScreen(getGame(), "back to menu"));
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		int[] scores = HighScores.gameMode == Constants.MODE_TOM ? HighScores.tomScores
				: HighScores.jerryScores;
		int lineHeight = (int) Assets.scoreFont.getLineHeight();
		// This batch keeps its default projection of window pixels, not the stage's 800x480
		// viewport, so these coordinates are not scaled with the stage.
		batch.begin();
		// Rows go downward from y 330 (480 - 150). With a line height of 20, scores 1 to 5 sit at
		// 330, 310, 290, 270 and 250.
		for (int i = 0; i < scores.length; i++)
			Assets.scoreFont.draw(batch, "Score " + (i + 1) + ":  " + scores[i], 400,
					getStage().getHeight() - 150 - lineHeight * i);
		// The marker covers the tile of the mode shown.
		batch.draw(Assets.tomIcon, HighScores.gameMode == Constants.MODE_TOM ? 68 : 668, 278);
		batch.end();
	}

	@Override
	public void dispose() {
		super.dispose();
		batch.dispose();
	}
}
