/*
 * Builds the main menu: a column of play, high-score and exit buttons, a help button and a sound
 * toggle, each wired to a touch-up listener. Play, high scores and help each switch the game to
 * another screen; exit and the back key close the app, but only after half a second on this
 * screen. The sound toggle flips the shared Constants.SOUND_ON flag and plays or pauses the menu
 * music. Because the toggle's picture depends on that flag, its listener removes the toggle's
 * table and sets rebuildRequested, and the next render builds a fresh toggle.
 */
package com.calralix.android.game.catmouseg;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.fenreza.android.game.ntjgame.HighScores;
import framework.BaseScreen;
import framework.UiFactory;
import framework.ButtonActor;
import framework.actors.Constants;

public final class MainMenuScreen extends BaseScreen {
	/**
	 * Set by the sound toggle's listener; render checks it and clears it.
	 */
	boolean rebuildRequested;

	SpriteBatch batch = new SpriteBatch();

	/** Construct main menu. **/
	public MainMenuScreen(final Game game, final String tag) {
		super(game, tag);
		final Table uiTable = UiFactory.createTable(Assets
				.getSkin());
		// The table is placed just past the right edge; the moveTo action has no duration, so on
		// the stage's first update it jumps to 750 left of the right edge and 50 lower.
		uiTable.setPosition(getStage().getWidth() + 50, uiTable.getY());
		uiTable.addAction(Actions.moveTo(getStage().getWidth() - 750, uiTable.getY() - 50));
		uiTable.row();
		getStage().addActor(uiTable);

		final ButtonActor playButton = UiFactory.createButton(Assets.cheeseIcon, Assets.bombIcon);
		uiTable.add(playButton).size(180, 62).expand().padBottom(2);
		uiTable.row();

		final ButtonActor highScoreButton = UiFactory.createButton(Assets.starIcon,
				Assets.heartIcon);
		uiTable.add(highScoreButton).size(180, 62).expand().padBottom(2);
		uiTable.row();

		final ButtonActor exitButton = UiFactory.createButton(Assets.ballIcon,
				Assets.jerryPortrait);
		uiTable.add(exitButton).size(180, 62).expand().padBottom(2);
		uiTable.row();

		final Table uiTable2 = UiFactory.createTable(Assets.getSkin());
		uiTable2.setPosition(getStage().getWidth() - 260, uiTable2.getY() - 200);
		uiTable2.row();
		getStage().addActor(uiTable2);

		final ButtonActor showHelpButton = UiFactory.createButton(Assets.floorTile, Assets.floorTile);
		uiTable2.add(showHelpButton).size(60, 60).expand().padRight(350);
		playButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y,
					final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);
				getGame().setScreen(
						new com.calralix.android.game.catmouseg.ModeSelectScreen(game(),
								"To Choice Tom or Jerry"));
			}
		});
		highScoreButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y,
					final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);
				getGame().setScreen(new HighScoreScreen(getGame(), "To HighScore Screen"));
			}
		});
		exitButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y,
					final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);
				final ScreenCallback callback = CatMouseGame.app;
				// The 0.5-second guard means a touch released within the first half second on this
				// screen does not quit the app.
				if (elapsedTime() > 0.5f) {
					Gdx.app.exit();
				}
			}
		});
		showHelpButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y,
					final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);
				getGame().setScreen(new HelpScreen(getGame(), "To Help Screen"));
			}
		});
		buildSoundToggle();
		// The saved high scores are loaded each time a menu is built.
		HighScores.load();
	}

	/** On show. **/
	@Override
	public void show() {
		super.show();
		setBackground(Assets.titleLogo);
		refreshBackground();
		// The menu music follows the shared sound flag, which the toggle below sets.
		if (Constants.SOUND_ON) {
			Assets.jerryMusic.play();
		}
	}

	/** Build sound button. **/
	private void buildSoundToggle() {
		final Table uiTable = UiFactory.createTable(Assets.getSkin());
		uiTable.setPosition(getStage().getWidth() - 500, uiTable.getY() - 200);
		uiTable.row();
		getStage().addActor(uiTable);

		ButtonActor soundToggleButton;
		// The picture reflects the flag only at build time, which is why a tap rebuilds the toggle
		// instead of changing it.
		if (Constants.SOUND_ON) {
			soundToggleButton = UiFactory.createButton(
					com.calralix.android.game.catmouseg.Assets.tomPortrait,
					com.calralix.android.game.catmouseg.Assets.tomPortrait);
		} else {
			soundToggleButton = UiFactory.createButton(
					com.calralix.android.game.catmouseg.Assets.wallTile,
					com.calralix.android.game.catmouseg.Assets.wallTile);
		}
		uiTable.add(soundToggleButton).size(60, 60).expand();

		soundToggleButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(final InputEvent event, final float x, final float y,
					final int pointer, final int button) {
				super.touchUp(event, x, y, pointer, button);
				// Flipping the flag also affects the game screen, which checks it before playing
				// music and sounds.
				if (!Constants.SOUND_ON) {
					Constants.SOUND_ON = true;
					Assets.jerryMusic.play();
				} else {
					Constants.SOUND_ON = false;
					Assets.jerryMusic.pause();
				}
				// The old toggle goes now; render builds the new one.
				uiTable.remove();
				rebuildRequested = true;
			}
		});
	}

	@Override
	public void goBack() {
		super.goBack();
		System.out.println("keyBackPressed in menu");
		// The back key uses the same half-second guard as the exit button.
		if (elapsedTime() > 0.5f) {
			final ScreenCallback callback = CatMouseGame.app;
			Gdx.app.exit();
		}
	}

	@Override
	public void render(final float delta) {
		super.render(delta);

		// The new toggle is built on a later frame, after the listener that asked for it has
		// returned; clearing the flag keeps it to a single build.
		if (rebuildRequested) {
			buildSoundToggle();
			rebuildRequested = false;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// This screen's own SpriteBatch, created with the field, is released here.
		batch.dispose();
	}
}
