package com.calralix.android.game.catmouseg;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.calralix.android.game.catmouseg.a.BaseScreen;
import com.calralix.android.game.catmouseg.a.ButtonActor;
import com.calralix.android.game.catmouseg.a.UiFactory;

public final class WinScreen extends BaseScreen {
	SpriteBatch batch;

    public WinScreen(Game game, String name) {
        super(game, name);
        Table tb = UiFactory.createTable(Assets.getPanelBackground());
        tb.setPosition(getStage().e() - 200, tb.getY());
        tb.addAction(Actions.a(getStage().e() - 520, tb.getY() ));
        tb.row();

        getStage().a(tb);

        ButtonActor toMenu = UiFactory.createButton(Assets.menuButtonUp,Assets.menuButtonDown);
        tb.add(toMenu).a(180, 30).e().b(2);
        tb.row();
        
        ButtonActor highScore = UiFactory.createButton(Assets.highScoreButtonUp,Assets.highScoreButtonDown);
        tb.add(highScore).a(180, 30).e().b(25);
        tb.row();
        

        // Navigation happens on touch release. Each tap builds a new MainMenuScreen rather than
        // reusing one.
        toMenu.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                getGame().a(new MainMenuScreen(getGame(), "To Menu"));
            }
        });
        
        highScore.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                getGame().a(new HighScoreScreen(getGame(), "To HighScore"));
            }
        });
        
        
        batch = new SpriteBatch();
    }

    @Override
    public void show() {
        super.show();
        // The background is set in show, not in the constructor, so it is applied every time this
        // screen is shown.
        setBackground(Assets.winBackground);
        enableInput();
    }

    @Override
    public void onBack() {
        super.onBack();
        getGame().a(new MainMenuScreen(getGame(), "back to menu"));
    }

    @Override
    public void render(float delta) {
        // Drawing the score after super.render places the text over whatever the base screen has
        // already drawn this frame.
        super.render(delta);
        batch.a();
        // The score reads jerry count, then tom count, joined by "x". For example, counts 3 and 5
        // show "Your score: 3x5".
        Assets.font.a(
                batch,
                "Your score: "
                        + HighScores.jerryCount + "x" + HighScores.tomCount,
                50, (int) getStage().f() - 50);
        batch.b();
    }


}
