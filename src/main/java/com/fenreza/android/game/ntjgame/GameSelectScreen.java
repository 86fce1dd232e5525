/*
 * Mode chooser with two tile buttons, each in its own table, one placed to the left and one to the
 * right. All layout and listeners are set up once in the constructor. A tap pauses the jerry music
 * and replaces the screen: the left button opens TomGameScreen and the right one opens
 * TomAndJerryScreen. Back opens a new MenuScreen.
 */
package com.fenreza.android.game.ntjgame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import framework.BaseScreen;
import framework.Button;
import framework.ButtonFactory;

public final class GameSelectScreen extends BaseScreen {

	public GameSelectScreen(Game game, String name) {
        super(game, name);

        final Table buttonTable = ButtonFactory.createTable(Assets.loadSkin());
        // moveTo with no duration jumps the table the first time the stage runs its actions;
        // because getY() already includes the +30 from setPosition, a table starting at y 0 ends
        // at x -300, y 60.
        buttonTable.setPosition(-600, buttonTable.getY() + 30);
        buttonTable.addAction(Actions.moveTo(-300, buttonTable.getY() + 30));
        buttonTable.row();
        getStage().addActor(buttonTable);
        
        final Button levelButtonTwo = ButtonFactory.createButton(Assets.tileRegion, Assets.tileRegionPressed);
        buttonTable.add(levelButtonTwo).size(65, 45).expand().padBottom(2);
        buttonTable.row();
        
        final Table buttonTable2 = ButtonFactory.createTable(Assets.loadSkin());
        // The right table mirrors the left: it starts at stage width minus 200 and jumps to width
        // minus 500, so on an 800-wide stage it lands at x 300.
        buttonTable2.setPosition(getStage().getWidth() - 200, 
        		buttonTable2.getY() + 30);
        buttonTable2.addAction(Actions.moveTo(getStage().getWidth() - 500, 
        		buttonTable2.getY() + 30));
        buttonTable2.row();
        getStage().addActor(buttonTable2);
        
        final Button levelButtonThree = ButtonFactory.createButton(Assets.tileRegion, 
        		Assets.tileRegionPressed);
        buttonTable2.add(levelButtonThree).size(65, 45).expand().padBottom(2);
        buttonTable2.row();
        

        levelButtonThree.addListener(new ActorGestureListener() {
            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // jerryMusic is a shared static, so without this pause it would keep playing under
                // the next screen.
                Assets.jerryMusic.pause();
                getGame().setScreen(new TomAndJerryScreen(getGame(),
                        "To Main Game Jerry"));
            }
        });
        
        levelButtonTwo.addListener(new ActorGestureListener() {
            @Override
            public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Assets.jerryMusic.pause();
                getGame().setScreen(new TomGameScreen(getGame(),
                        "To Main Game Tom Tom"));
            }
        });
    }
    
    @Override
    public final void show() {
        super.show();
        // setBackground is followed by refreshBackground, the same pair every screen here uses to
        // apply its background.
        setBackground(Assets.selectBackground);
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
    }

}
