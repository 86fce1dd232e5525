/*
 * Shows the five stored scores of one mode and lets the player switch modes with two tile buttons.
 * The constructor loads scores from disk. Each button sets HighScores.gameMode and reloads, and
 * render reads gameMode every frame to pick the table and, after a delay, to draw a pressed-tile
 * marker on the chosen side. The mode flag is static, so it carries over from whatever set it
 * earlier.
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

public final class HighScoreScreen extends BaseScreen {

    /**
     * Counts rendered frames so the marker first appears on the 51st render.
     */
    int frameCounter;

    /**
     * Private batch for the text and marker, created here and released in dispose.
     */
    SpriteBatch batch;

    public HighScoreScreen(Game game, String name) {
        super(game, name);
        frameCounter = 0;
        batch = new SpriteBatch();
        // Fills the static score arrays before the first render reads them; if the file is missing
        // they keep their current values.
        HighScores.loadScores();

        final Table buttonTable = ButtonFactory.createTable(Assets.loadSkin());
        buttonTable.setPosition(-600, buttonTable.getY() + 30);
        // The table jumps here on the first stage update; one starting at y 0 ends at x -300, y
        // 60, because getY() already includes the first +30.
        buttonTable.addAction(Actions.moveTo(-300, buttonTable.getY() + 30));
        buttonTable.row();
        getStage().addActor(buttonTable);
        final Button levelButtonTwo = ButtonFactory.createButton(Assets.tileRegion, Assets.tileRegion);
        buttonTable.add(levelButtonTwo).size(65, 45).expand().padBottom(2);
        buttonTable.row();
        
        final Table buttonTable2 = ButtonFactory.createTable(Assets.loadSkin());
        buttonTable2.setPosition(getStage().getWidth() - 200, buttonTable2.getY() + 30);
        buttonTable2.addAction(Actions.moveTo(getStage().getWidth() - 500, buttonTable2.getY() + 30));
        buttonTable2.row();
        getStage().addActor(buttonTable2);
        final Button levelButtonThree = ButtonFactory.createButton(Assets.tileRegion, Assets.tileRegion);
        buttonTable2.add(levelButtonThree).size(65, 45).expand().padBottom(2);
        buttonTable2.row();

        levelButtonThree.addListener(new ActorGestureListener() {
            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The right button selects the jerry table and the left the tom table; reloading
                // rereads the file, so it only picks up what was saved since the last load.
                HighScores.gameMode = GameConstants.jerryMode;
                HighScores.loadScores();
            }
        });
        levelButtonTwo.addListener(new ActorGestureListener() {
            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                HighScores.gameMode = GameConstants.tomMode;
                HighScores.loadScores();
            }
        });
    }

    @Override
    public final void show() {
        super.show();
        setBackground(Assets.highScoreBackground);
        refreshBackground();
    }

    @Override
    public final void goBack() {
        super.goBack();
        getGame().setScreen(new MenuScreen(getGame(), "back to menu"));
    }

    @Override
    public final void render(float deltaTime) {
        super.render(deltaTime);
        batch.begin();
        
        // Both modes loop over the jerry array's length, so tomScores must be at least as long;
        // both hold five entries.
        int jerrylen = HighScores.jerryScores.length;
        // Row spacing is this value cast to int. With 20, rows sit 150, 170, 190, 210 and 230
        // below getStage().getHeight().
        int fontHeight = (int)Assets.scoreFont.getLineHeight();
        for (int i=0; i<jerrylen; ++i) {
        	// Any gameMode other than jerryMode shows tomScores.
        	if (HighScores.gameMode == GameConstants.jerryMode) {
        		Assets.scoreFont.draw(batch, "Score "
                        + (i+1) + ":  " + HighScores.jerryScores[i],
                        400, (int)getStage().getHeight()-150-fontHeight*i);
        	}
        	
        	else {
        		Assets.scoreFont.draw(batch, "Score "
                        + (i+1) + ":  " + HighScores.tomScores[i],
                        400, (int)getStage().getHeight()-150-fontHeight*i);
        	}
        	
        }
        
        // After a short delay, mark the selected mode's button.
        frameCounter++;
        if (frameCounter>50) {
        	if(HighScores.gameMode == GameConstants.tomMode) {
        		// The tom marker uses a fixed x of 86; the jerry marker uses getStage().getWidth() plus
        		// 10.
        		batch.draw(Assets.tileRegionPressed,
                		86, (int)getStage().getHeight()-165);
        	}
        	
        	else {
        		batch.draw(Assets.tileRegionPressed,
                		(int)getStage().getWidth()+10, (int)getStage().getHeight()-165);
        	}
            
        	// Setting the counter to 999 keeps it above 50, so the marker draws on every later
        	// frame without the count growing toward int overflow: 999 becomes 1000, draws, and is
        	// set back to 999.
        	frameCounter = 999;
        }
        batch.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
    }
}
