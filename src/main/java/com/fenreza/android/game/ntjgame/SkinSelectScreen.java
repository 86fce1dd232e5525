/*
 * Pages through three skin backgrounds with a single next button and returns to the menu after the
 * last one. The constructor builds the selector. Each tap advances skinIndex, swaps the background
 * and sets pendingRefresh, and the next render rebuilds the selector through buildSkinSelector.
 * Every listener shares the screen's skinIndex field.
 */
package com.fenreza.android.game.ntjgame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import framework.BaseScreen;
import framework.Button;
import framework.ButtonFactory;

public final class SkinSelectScreen extends BaseScreen {

    /**
     * Runs from 1 to 3; the starting 1 matches the skinOne background set in show.
     */
    int skinIndex = 1;

    /**
     * If this entry is set to true, buildSkinSelector() will be called
     * in the next render to rebuild the selection panel.
     */

    boolean pendingRefresh;

    SpriteBatch batch;

    public SkinSelectScreen(Game game, String name) {
        super(game, name);

        batch = new SpriteBatch();

        buildSkinSelector();
    }

    @Override
    public final void show() {
        super.show();
        setBackground(Assets.skinOne);
        refreshBackground();
    }

    /**
     * Each call adds another table and next button to the stage, placed at stage width minus 300
     * and the table's y minus 200.
     */
    private void buildSkinSelector() {

        final Table buttonTable = ButtonFactory.createTable(Assets.loadSkin());
        buttonTable.setPosition(getStage().getWidth() - 300,
                buttonTable.getY() - 200);

        buttonTable.row();
        getStage().addActor(buttonTable);

        final Button nextButton = ButtonFactory.createButton(
                Assets.nextButtonRegion, Assets.nextButtonRegion);
        buttonTable.add(nextButton).size(70, 60).expand()
                .padRight(300);

        nextButton.addListener(new ActorGestureListener() {
            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // plus the skin command index
                if (skinIndex < 3) {
                    skinIndex++;
                } else {
                    getGame().setScreen(new MenuScreen(getGame(), "back to menu"));
                    return;
                }

                if (skinIndex == 1) {
                    SkinSelectScreen.this.setBackground(Assets.skinOne);
                } else if (skinIndex == 2) {
                    SkinSelectScreen.this.setBackground(Assets.skinTwo);
                } else if (skinIndex == 3) {
                    SkinSelectScreen.this.setBackground(Assets.skinThree);
                }
             
                refreshBackground();
                pendingRefresh = true;
            }
        });
    }

    @Override
    public final void goBack() {
        super.goBack();
        getGame().setScreen(new MenuScreen(getGame(), "back to menu"));
    }

    @Override
    public final void render(float deltaTime) {
        super.render(deltaTime);
        // The rebuild runs after super.render and only once per tap, because the flag is cleared
        // right after it.
        if (pendingRefresh) {
            buildSkinSelector();
            pendingRefresh = false;
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
    }
}
