/*
 * Ends a round. The constructor builds two buttons in one table, waits two seconds and then asks
 * the platform for an ad bubble. show starts the menu music when sound is on, and each frame draws
 * the last score over the stage. Each button pauses the menu music before replacing the screen.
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

/**
 * After a lost round: the score; play leads to MenuScreen and the high score button leads to
 * HighScoreScreen.
 */
public final class LoseScreen extends BaseScreen {

    /**
     * Created in the constructor and disposed with the screen.
     */
    SpriteBatch batch;

    public LoseScreen(Game game, String name) {
        super(game, name);

        final Table buttonTable = ButtonFactory.createTable(Assets.loadSkin());
        buttonTable.setPosition(getStage().getWidth() - 200, buttonTable.getY());
        // Jumps the table from stage width minus 200 to width minus 520 on the first stage update;
        // on an 800-wide stage it settles at x 280.
        buttonTable.addAction(Actions.moveTo(getStage().getWidth() - 520, buttonTable.getY()));
        buttonTable.row();
        getStage().addActor(buttonTable);

        final Button playButton = ButtonFactory.createButton(Assets.playButton, Assets.playButtonPressed);
        buttonTable.add(playButton).size(180, 30).expand().padBottom(2);
        buttonTable.row();
        final Button highScoreButton = ButtonFactory.createButton(Assets.highScoreButton, Assets.highScoreButtonPressed);
        buttonTable.add(highScoreButton).size(180, 30).expand().padBottom(25);
        buttonTable.row();

        playButton.addListener(new ActorGestureListener() {
            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // menuMusic is a shared static that show may have started, so it is paused before
                // leaving.
                Assets.menuMusic.pause();
                getGame().setScreen(new MenuScreen(getGame(), "To Menu"));
            }
        });
        highScoreButton.addListener(new ActorGestureListener() {
            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Assets.menuMusic.pause();
                getGame().setScreen(new HighScoreScreen(getGame(), "To HighScore"));
            }
        });

        batch = new SpriteBatch();

        try {
            // Blocks the thread building this screen for 2000 ms before the ad call; an interrupt
            // ends the wait early and is swallowed.
            Thread.sleep(2000);
        } catch (Exception ex) {
        }
        // NtjGame.platform must be set before this screen is built, or this throws.
        NtjGame.platform.showBubble();
    }

    @Override
    public final void show() {
        super.show();
        // The menu background is reused as this screen's background.
        setBackground(Assets.menuBackground);
        refreshBackground();
        // Music starts only when soundEnabled is set; both button taps pause it.
        if(GameConstants.soundEnabled) {
        	Assets.menuMusic.play();
        }
    }

    @Override
    public final void goBack() {
        super.goBack();
        getGame().setScreen(new MenuScreen(getGame(), "back to menu"));
    }

    @Override
    public final void render(float deltaTime) {
        // super.render runs first so the score text is drawn after it, on top.
        super.render(deltaTime);

        batch.begin();
        // Shows the last currentScore, 50 in from x 0 and 50 below getStage().getHeight().
        Assets.scoreFont.draw(batch, "Your score: " + HighScores.currentScore,
                50,
                (int)getStage().getHeight()-50);
        batch.end();

       }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
    }
}
