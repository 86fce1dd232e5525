/*
 * Shows the score of the last round, read from HighScores.currentScore, with two buttons: one
 * returns to MainMenuScreen and the other opens HighScoreScreen. Both buttons and goBack pause
 * highScoreMusic before switching screens, and show starts that music when sound is on. The text
 * is drawn each frame with a batch of its own after the base render.
 */
package com.calralix.android.game.catmouseg;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.fenreza.android.game.ntjgame.HighScores;
import framework.BaseScreen;
import framework.ButtonActor;
import framework.UiFactory;
import framework.actors.Constants;

public final class ScoreScreen extends BaseScreen {
	SpriteBatch batch;

	public ScoreScreen(Game game, String name) {
		super(game, name);
		Table table2 = UiFactory.createTable(Assets.getSkin());

		table2.setPosition(getStage().getWidth() - 200, table2.getY());
		// Actions.moveTo with no duration moves the table at once when the stage next acts, from
		// width - 200 to width - 520.
		table2.addAction(Actions.moveTo(getStage().getWidth() - 520, table2.getY()));
		table2.row();
		getStage().addActor(table2);
		final ButtonActor Tomicon = UiFactory.createButton(
				Assets.pauseButton, Assets.soundButton);
		table2.add(Tomicon).size(180, 30).expand().padBottom(2);
		table2.row();
		final ButtonActor highScoreicon = UiFactory.createButton(
				Assets.helpButton, Assets.backButton);
		table2.add(highScoreicon).size(180, 30).expand().padBottom(25);
		table2.row();




		// Both listeners act on touchUp, so a press switches screens only when it is released.
		Tomicon.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				Assets.highScoreMusic.pause();
				getGame().setScreen(new MainMenuScreen(getGame(), "To Menu"));
			}
		});

		highScoreicon.addListener(new ActorGestureListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				Assets.highScoreMusic.pause();
				getGame().setScreen(new HighScoreScreen(getGame(), "To HighScore"));
			}

		});
		batch = new SpriteBatch();

		// The buttons take taps only three seconds on; the screen shows and runs meanwhile.
		table2.setTouchable(Touchable.disabled);
		table2.addAction(Actions.delay(3, Actions.touchable(Touchable.enabled)));
		ScreenCallback callback = CatMouseGame.app;
	}

	@Override
	public final void show() {
		super.show();
		setBackground(Assets.menuButtonA);

		refreshBackground();
		if (Constants.SOUND_ON)
			Assets.highScoreMusic.play();
	}

	@Override
	public final void goBack() {
		super.goBack();
		Assets.highScoreMusic.pause();
		getGame().setScreen(new MainMenuScreen(getGame(), "back to menu"));
	}

	@Override
	public final void render(float delta) {
		super.render(delta);
		batch.begin();
		// currentScore holds the plain score, which GameScreen sets just before switching here.
		Assets.scoreFont.draw(batch, "Your score: " + HighScores.currentScore, 50,
				(int) getStage().getHeight() - 50);
		batch.end();
	}

	@Override
	public void dispose() {
		super.dispose();
		batch.dispose();
	}
}
