package framework;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Base of every screen of both games: an 800x480 stage behind a background picture, the time the
 * screen has been shown, and the back key (Android back, Escape on a desktop).
 */
public class BaseScreen extends ScreenAdapter {
	private final Game game;
	private final String name;
	private final Stage stage;
	private final Image background = new Image();
	private TextureRegion backgroundRegion;
	private float elapsedTime;

	public BaseScreen(Game game, String name) {
		this.game = game;
		this.name = name;
		stage = new Stage(new StretchViewport(800, 480));
		background.setFillParent(true);
		stage.addActor(background);
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE)
					return false;
				goBack();
				return true;
			}
		});
	}

	public Stage getStage() {
		return stage;
	}

	public Game getGame() {
		return game;
	}

	/** The same game as {@link #getGame()}. */
	public Game game() {
		return getGame();
	}

	@Override
	public void show() {
		Gdx.app.log("BaseScreen", name);
	}

	@Override
	public void render(float delta) {
		elapsedTime += delta;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	/** Takes effect at the next {@link #refreshBackground()}. */
	public void setBackground(TextureRegion region) {
		backgroundRegion = region;
	}

	/** Shows the background last set and gives the stage the input, the back key included. */
	public void refreshBackground() {
		background.setDrawable(new TextureRegionDrawable(backgroundRegion));
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
	}

	/** Called on the back key; each screen says where it leads. */
	public void goBack() {
	}

	/** Seconds this screen has been rendered. */
	public float elapsedTime() {
		return elapsedTime;
	}

	/**
	 * A screen that is left is never shown again: it is released at the start of the next frame,
	 * as the frame that left it may still draw with it.
	 */
	@Override
	public void hide() {
		Gdx.app.postRunnable(this::dispose);
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
