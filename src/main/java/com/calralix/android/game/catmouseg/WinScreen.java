/*
 * Shows a screen with a two-button table that navigates to the main menu or the high-score screen,
 * and draws the current score against the score limit each frame. The constructor builds the UI
 * and a SpriteBatch, show sets the background, render draws the score with that batch, and dispose
 * releases it.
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
import framework.ButtonActor;
import framework.UiFactory;

public final class WinScreen extends BaseScreen {
	SpriteBatch batch;

    public WinScreen(Game game, String name) {
        super(game, name);
        Table tb = UiFactory.createTable(Assets.getSkin());
        // The table starts 200 pixels left of the stage's right edge; moveTo has no duration, so
        // it jumps to 520 pixels left of that edge on the first stage act (stage width 800: x 600,
        // then 280).
        tb.setPosition(getStage().getWidth() - 200, tb.getY());
        tb.addAction(Actions.moveTo(getStage().getWidth() - 520, tb.getY() ));
        tb.row();

        getStage().addActor(tb);

        ButtonActor toMenu = UiFactory.createButton(Assets.pauseButton, Assets.soundButton);
        // Both buttons are 180 by 30; this one gets only 2 pixels of bottom padding, the next one
        // 25.
        tb.add(toMenu).size(180, 30).expand().padBottom(2);
        tb.row();
        
        ButtonActor highScore = UiFactory.createButton(Assets.helpButton, Assets.backButton);
        tb.add(highScore).size(180, 30).expand().padBottom(25);
        tb.row();
        

        toMenu.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                getGame().setScreen(new MainMenuScreen(getGame(), "To Menu"));
            }
        });
        
        highScore.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                getGame().setScreen(new HighScoreScreen(getGame(), "To HighScore"));
            }
        });
        
        
        // Owned by this screen: render needs it non-null, and dispose releases it.
        batch = new SpriteBatch();
    }

    @Override
    public void show() {
        super.show();
        setBackground(Assets.winBackground);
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
        batch.begin();
        // With current score 7 and limit 10 this prints "Your score: 7x10" 50 pixels in from the
        // left and 50 below the stage top (height 480 gives y 430).
        Assets.scoreFont.draw(
                batch,
                "Your score: "
                        + HighScores.currentScore + "x" + HighScores.scoreLimit,
                50, (int) getStage().getHeight() - 50);
        batch.end();
    }


    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
    }
}
