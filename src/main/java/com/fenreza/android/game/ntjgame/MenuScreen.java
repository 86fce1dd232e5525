/*
 * Builds the main menu stage: a column of three image buttons, one small button in a second table,
 * and a sound toggle in a third. Touch-up listeners either replace the current screen on the
 * shared Game or call the platform's unlock hook. The sound toggle flips the global
 * GameConstants.soundEnabled flag and removes its own table. Its listener only sets needsRebuild,
 * and the next render builds a fresh toggle whose image matches the new flag. The constructor
 * depends on the regions NtjGame.create puts in Assets, and it loads the stored high scores once.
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
import framework.actors.GameConstants;

public final class MenuScreen extends BaseScreen {
	/**
	 * Set by the sound toggle's listener and cleared by render after it rebuilds the toggle, so a
	 * rebuild happens at most once per frame.
	 */
	boolean needsRebuild;
	SpriteBatch batch = new SpriteBatch();
	public MenuScreen(Game game, String name) {
		super(game, name);

		Table table = ButtonFactory.createTable(Assets.loadSkin());
		// The table starts 50 px past the right edge. This moveTo has no duration, so the stage's
		// first act places it at width - 480, for example 320 on an 800-wide stage.
		table.setPosition(getStage().getWidth() + 50, table.getY());
		table.addAction(Actions.moveTo(getStage().getWidth() - 480, table.getY()));
		table.row();
		getStage().addActor(table);

		// Each button takes two regions that NtjGame.create cut from the menu texture before it
		// built this screen.
		Button choiceButton = ButtonFactory.createButton(Assets.cheeseRegion, Assets.holeRegion);
		table.add(choiceButton).size(180, 62).expand().padBottom(2);
		table.row();

		Button highScoreButton = ButtonFactory.createButton(Assets.jerryRegion, Assets.tomRegion);
		table.add(highScoreButton).size(180, 62).expand().padBottom(2);
		table.row();

		Button unlockButton = ButtonFactory.createButton(Assets.wallRegion, Assets.doorRegion);
		table.add(unlockButton).size(180, 62).expand().padBottom(2);
		table.row();

		Table table1 = ButtonFactory.createTable(Assets.loadSkin());
		table1.setPosition(getStage().getWidth() - 260, table1.getY()- 200);
		table1.row();
		getStage().addActor(table1);
		
		Button helpButton = ButtonFactory.createButton(Assets.coinRegion, Assets.coinRegion);
		table1.add(helpButton).size(60, 60).expand().padRight(350);
		
		choiceButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				game().setScreen(new GameSelectScreen(game(), "To Choice Tom or Jerry"));
			}
		});
		
		highScoreButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				game().setScreen(new HighScoreScreen(game(), "To HighScore Screen"));
			}
		});
		
		unlockButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// platform is the static callback that NtjGame stored in its constructor.
				NtjGame.platform.unlockGame();
			}
		});
		
		helpButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				game().setScreen(new SkinSelectScreen(game(), "To Help Screen"));
			}
		});
		
		buildSoundToggle();
		HighScores.loadScores();
	}
	
	@Override
	public void show() {
		super.show();
		setBackground(Assets.ballRegion);
		refreshBackground();
		if (GameConstants.soundEnabled) {
			Assets.jerryMusic.play();
		}
	}
	
	private void buildSoundToggle() {
		Table table = ButtonFactory.createTable(Assets.loadSkin());
		table.setPosition(getStage().getWidth() - 500, table.getY() - 200);
		table.row();
		getStage().addActor(table);

		Button soundButton;
		// The image is chosen once, from the flag as it stands when the toggle is built, which is
		// why toggling needs a rebuild.
		if (GameConstants.soundEnabled)
			soundButton = ButtonFactory.createButton(Assets.bombRegion, Assets.bombRegion);
		else
			soundButton = ButtonFactory.createButton(Assets.bonusRegion, Assets.bonusRegion);

		table.add(soundButton).size(60, 60).expand();
		
		soundButton.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (GameConstants.soundEnabled == false) {
					GameConstants.soundEnabled = true;
					Assets.jerryMusic.play();
				} else {
					GameConstants.soundEnabled = false;
					Assets.jerryMusic.pause();
				}
				// The old toggle goes now; the new one is built on the next render.
				table.remove();
				needsRebuild = true;
			}
		});
	}
	
    @Override
    public void goBack () {
            System.out.println("keyBackPressed in menu");
            super.goBack();
    }

	@Override
	public void render(float delta) {
		super.render(delta);
		if(needsRebuild){
			// Runs after super.render, so the new toggle first shows on the following frame.
			buildSoundToggle();
			needsRebuild = false;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		batch.dispose();
	}
}
