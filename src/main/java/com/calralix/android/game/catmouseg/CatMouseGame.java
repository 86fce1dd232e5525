/*
 * Loads every shared texture region, font, music track and sound into the static Assets fields,
 * then shows the main menu; the screens in this document read those fields when they build their
 * buttons and backgrounds. The ScreenCallback given to the constructor is kept in a static field,
 * so screens can reach it without a reference to the game. Rendering and pausing pass straight to
 * the libGDX Game base class, which forwards them to the current screen, and dispose also disposes
 * whichever screen is current.
 */
package com.calralix.android.game.catmouseg;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class CatMouseGame extends Game {
	FPSLogger fpsLogger;

	/**
	 * Static, so one value is shared by all instances and each construction overwrites it;
	 * MainMenuScreen reads it in its exit paths.
	 */
	public static ScreenCallback app;

	/** Construct Game. **/
	public CatMouseGame(final ScreenCallback app) {
		super();
		CatMouseGame.app = app;
	}

	/** Load assets and show the main menu. **/
	@Override
	public void create() {

		fpsLogger = new FPSLogger();

		// Each TextureRegion below takes (texture, x, y, width, height) in pixels of its texture,
		// so a change to a sheet's layout means changing these numbers; for example titleLogo is
		// the 800x480 block that starts 480 pixels down the atlas.
		Assets.atlasTexture = Assets.loadTexture("data1/mainmenu.png");
		Assets.titleLogo = new TextureRegion(Assets.atlasTexture, 0, 480, 800, 480);
		Assets.creditsRegion = new TextureRegion(Assets.atlasTexture, 800, 400, 50, 50);

		// Six 170x60 button faces are stacked in one column at x 815, each 57 or 58 pixels below
		// the one before.
		Assets.cheeseIcon = new TextureRegion(Assets.atlasTexture, 815, 0, 170, 60);
		Assets.bombIcon = new TextureRegion(Assets.atlasTexture, 815, 57, 170, 60);
		Assets.starIcon = new TextureRegion(Assets.atlasTexture, 815, 115, 170, 60);
		Assets.heartIcon = new TextureRegion(Assets.atlasTexture, 815, 173, 170, 60);
		Assets.ballIcon = new TextureRegion(Assets.atlasTexture, 815, 230, 170, 60);
		Assets.jerryPortrait = new TextureRegion(Assets.atlasTexture, 815, 288, 170, 60);
		Assets.wallTile = new TextureRegion(Assets.atlasTexture, 816, 640, 75, 75);
		Assets.tomPortrait = new TextureRegion(Assets.atlasTexture, 816, 560, 75, 75);
		Assets.floorTile = new TextureRegion(Assets.atlasTexture, 816, 479, 65, 65);

		Assets.levelButton = new TextureRegion(Assets.atlasTexture, 816, 718, 115, 105);
		// Each of these loads its own texture and uses its top-left 800x480 block as a full-screen
		// image.
		Assets.levelOneBackground = new TextureRegion(Assets.loadTexture("data1/help1.png"), 0, 0,
				800, 480);
		Assets.levelTwoBackground = new TextureRegion(Assets.loadTexture("data1/help2.png"), 0, 0,
				800, 480);
		Assets.levelThreeBackground = new TextureRegion(Assets.loadTexture("data1/help3.png"), 0, 0,
				800, 480);

		Assets.modeSelectBackground = new TextureRegion(Assets.atlasTexture, 0, 0, 800, 480);

		Assets.tomIcon = new TextureRegion(Assets.atlasTexture, 810, 350, 65, 45);
		Assets.jerryButton = new TextureRegion(Assets.atlasTexture, 810, 415, 65, 45);

		Assets.exitButton = new TextureRegion(Assets.loadTexture("data1/backgroundjerry.png"), 0, 0,
				800, 480);

		// A font needs its .fnt description plus its page image; false means the glyphs are not
		// flipped, so text is drawn with y pointing up.
		Assets.scoreFont = new BitmapFont(Gdx.files.internal("data1/font/font2.fnt"),
				Gdx.files.internal("data1/font//font2.png"), false);
		Assets.titleFont = new BitmapFont(Gdx.files.internal("data1/font/fontplay.fnt"),
				Gdx.files.internal("data1/font//fontplay.png"), false);

		Assets.soundOnIcon = new TextureRegion(Assets.loadTexture("data1/tomscreen1.png"), 0, 0,
				800, 480);
		Assets.soundOffIcon = new TextureRegion(Assets.loadTexture("data1/subbgtom.png"), 0, 0, 800,
				480);

		// Kept in fields, unlike the inline loads above, so that several regions below can be cut
		// from one loaded texture.
		Assets.spriteSheet = Assets.loadTexture("data1/bgsetting.png");
		Assets.highScoreBackground = new TextureRegion(Assets.spriteSheet, 0, 0, 800, 480);

		Assets.backgroundTexture = Assets.loadTexture("data1/tomwinlose.png");
		Assets.menuButtonA = new TextureRegion(Assets.backgroundTexture, 0, 0, 800, 480);
		Assets.winBackground = new TextureRegion(Assets.backgroundTexture, 0, 480, 800, 480);
		// Four 214x43 strips at x 802, stacked roughly 64 pixels apart.
		Assets.pauseButton = new TextureRegion(Assets.backgroundTexture, 802, 0, 214, 43);
		Assets.soundButton = new TextureRegion(Assets.backgroundTexture, 802, 64, 214, 43);
		Assets.helpButton = new TextureRegion(Assets.backgroundTexture, 802, 130, 214, 43);
		Assets.backButton = new TextureRegion(Assets.backgroundTexture, 802, 192, 214, 43);

		// Music is streamed from the file, which suits the long tracks; the short effects further
		// down are Sound objects loaded whole.
		Assets.jerryMusic = Gdx.audio.newMusic(Gdx.files.internal("data1/sound/menubg.mp3"));
		Assets.tomMusic = Gdx.audio.newMusic(Gdx.files.internal("data1/sound/jerrybg.mp3"));
		Assets.menuMusic = Gdx.audio.newMusic(Gdx.files.internal("data1/sound/tombg.mp3"));
		Assets.highScoreMusic = Gdx.audio.newMusic(Gdx.files.internal("data1/sound/thua_sound.mp3"));
		Assets.jerryMusic.setLooping(true);
		Assets.jerryMusic.setVolume(0.5f);
		Assets.tomMusic.setLooping(true);
		Assets.tomMusic.setVolume(0.5f);
		Assets.menuMusic.setLooping(true);
		Assets.menuMusic.setVolume(0.5f);
		// Unlike the other three tracks, this one plays once and then stops.
		Assets.highScoreMusic.setLooping(false);
		Assets.highScoreMusic.setVolume(0.5f);
		Assets.fireSound = Gdx.audio.newSound(Gdx.files.internal("data1/sound/nembong.wav"));
		Assets.tomSound = Gdx.audio.newSound(Gdx.files.internal("data1/sound/ballHit.wav"));
		Assets.clickSound = Gdx.audio.newSound(Gdx.files.internal("data1/sound/pickFruit.wav"));
		Assets.winSound = Gdx.audio.newSound(Gdx.files.internal("data1/sound/jerrythrowHit.mp3"));
		Assets.catchSound = Gdx.audio.newSound(Gdx.files.internal("data1/sound/miss.wav"));

		// Must come after all the loading, because the MainMenuScreen constructor reads Assets
		// fields to build its buttons.
		setScreen(new com.calralix.android.game.catmouseg.MainMenuScreen(this, "Main Menu"));
	}

	@Override
	public void render() {
		super.render();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void dispose() {
		super.dispose();
		// Releases the current screen's own resources, such as its SpriteBatch, after the base
		// class has shut down.
		getScreen().dispose();
	}
}
