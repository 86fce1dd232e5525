/*
 * Entry point of the game: it keeps the platform callback in a static field that screens reach
 * directly. Its create method loads every shared texture region, font, music track and sound into
 * static Assets fields, then shows the main menu. Many regions are sub-rectangles cut from a few
 * sheet textures, so one texture backs several regions. Screens read these fields in their
 * constructors, so no screen may be built before create has run, and MenuScreen is therefore
 * created as its last step. On exit only the screen that is current at that moment is disposed.
 */
package com.fenreza.android.game.ntjgame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class NtjGame extends Game {
	/**
	 * Static so that screens such as MenuScreen can call it without a reference to the game; each
	 * construction overwrites it.
	 */
	public static AdCallback platform;
	FPSLogger fpsLogger;

	public NtjGame(AdCallback platform) {
		NtjGame.platform = platform;
	}

	@Override
	public void create() {
		fpsLogger = new FPSLogger();
		Assets.backgroundTexture = Assets.loadTexture("data2/mainmenu.png");
		// TextureRegion takes x, y, width and height in texels of the texture. This 800x480 block,
		// starting 480 down, is the menu background that MenuScreen.show uses, and the 170x60
		// regions below are button images stacked at x 815.
		Assets.ballRegion = new TextureRegion(Assets.backgroundTexture, 0, 480, 800, 480);
		Assets.logoRegion = new TextureRegion(Assets.backgroundTexture, 800, 400, 50, 50);
		Assets.cheeseRegion = new TextureRegion(Assets.backgroundTexture, 815, 0, 170, 60);
		Assets.holeRegion = new TextureRegion(Assets.backgroundTexture, 815, 57, 170, 60);
		Assets.jerryRegion = new TextureRegion(Assets.backgroundTexture, 815, 115, 170, 60);
		Assets.tomRegion = new TextureRegion(Assets.backgroundTexture, 815, 173, 170, 60);
		Assets.wallRegion = new TextureRegion(Assets.backgroundTexture, 815, 230, 170, 60);
		Assets.doorRegion = new TextureRegion(Assets.backgroundTexture, 815, 288, 170, 60);
		Assets.bonusRegion = new TextureRegion(Assets.backgroundTexture, 816, 640, 75, 75);
		Assets.bombRegion = new TextureRegion(Assets.backgroundTexture, 816, 560, 75, 75);
		Assets.coinRegion = new TextureRegion(Assets.backgroundTexture, 816, 479, 65, 65);
		Assets.backButtonRegion = new TextureRegion(Assets.backgroundTexture, 816, 718, 115, 105);
		
		Assets.skinOne = new TextureRegion(Assets.loadTexture("data2/help1.png"), 0, 0, 800, 480);
		Assets.skinTwo = new TextureRegion(Assets.loadTexture("data2/help2.png"), 0, 0, 800, 480);
		Assets.skinThree = new TextureRegion(Assets.loadTexture("data2/help3.png"), 0, 0, 800, 480);
		
		Assets.selectBackground = new TextureRegion(Assets.backgroundTexture, 0, 0, 800, 480);
		Assets.tileRegionPressed = new TextureRegion(Assets.backgroundTexture, 810, 350, 65, 45);
		Assets.tileRegion = new TextureRegion(Assets.backgroundTexture, 810, 415, 65, 45);
		Assets.nextButtonRegion = new TextureRegion(Assets.loadTexture("data2/backgroundjerry.png"), 0, 0, 800, 480);
		// If loading fails, the exception is only printed and the font fields are not assigned,
		// even though TomGameScreen.render draws with both fonts.
		try {
			Assets.scoreFont = new BitmapFont(Gdx.files.internal("data2/font/font2.fnt"),
					Gdx.files.internal("data2/font/font2.png"), false);
			Assets.titleFont = new BitmapFont(Gdx.files.internal("data2/font/fontplay.fnt"),
					Gdx.files.internal("data2/font/fontplay.png"), false);
		} catch (Exception e) {
			System.out.print(e.toString());
		}
		

		Assets.pauseRegion = new TextureRegion(Assets.loadTexture("data2/tomscreen1.png"), 0, 0, 800, 480);
		Assets.soundRegion = new TextureRegion(Assets.loadTexture("data2/subbgtom.png"), 0, 0, 800, 480);
		Assets.iconTexture = Assets.loadTexture("data2/bgsetting.png");
		Assets.highScoreBackground = new TextureRegion(Assets.iconTexture,0, 0, 800, 480);
		Assets.fontTexture = Assets.loadTexture("data2/tomwinlose.png");
		Assets.menuBackground = new TextureRegion(Assets.fontTexture, 0, 0, 800, 480);
		Assets.splashRegion = new TextureRegion(Assets.fontTexture, 0, 480, 800, 480);
		Assets.playButton = new TextureRegion(Assets.fontTexture, 802, 0, 214, 43);
		Assets.playButtonPressed = new TextureRegion(Assets.fontTexture, 802, 64, 214, 43);
		Assets.highScoreButton = new TextureRegion(Assets.fontTexture, 802, 130, 214, 43);
		Assets.highScoreButtonPressed = new TextureRegion(Assets.fontTexture, 802, 192, 214, 43);
		
		// Music streams from file; jerryMusic is the track MenuScreen plays and splashMusic is the
		// one TomGameScreen plays.
		Assets.jerryMusic = Gdx.audio.newMusic(Gdx.files.internal("data2/sound/menubg.mp3"));
		Assets.tomMusic = Gdx.audio.newMusic(Gdx.files.internal("data2/sound/jerrybg.mp3"));
		Assets.splashMusic = Gdx.audio.newMusic(Gdx.files.internal("data2/sound/tombg.mp3"));
		Assets.menuMusic = Gdx.audio.newMusic(Gdx.files.internal("data2/sound/lose_sound.mp3"));
		
		Assets.jerryMusic.setLooping(true);
		Assets.jerryMusic.setVolume(0.5f);
		Assets.tomMusic.setLooping(true);
		Assets.tomMusic.setVolume(0.5f);
		Assets.splashMusic.setLooping(true);
		Assets.splashMusic.setVolume(0.5f);
		// menuMusic is the only track that plays once instead of looping.
		Assets.menuMusic.setLooping(false);
		Assets.menuMusic.setVolume(0.5f);
		
		// Short effects load as Sound, which libGDX decodes fully into memory so they can fire
		// repeatedly with low latency.
		Assets.throwSound = Gdx.audio.newSound(Gdx.files.internal("data2/sound/throwball.wav"));
		Assets.selectSound = Gdx.audio.newSound(Gdx.files.internal("data2/sound/ballHit.wav"));
		Assets.scoreSound = Gdx.audio.newSound(Gdx.files.internal("data2/sound/pickFruit.wav"));
		Assets.loseSound = Gdx.audio.newSound(Gdx.files.internal("data2/sound/jerrythrowHit.mp3"));
		Assets.winSound = Gdx.audio.newSound(Gdx.files.internal("data2/sound/miss.wav"));
		
		setScreen(new MenuScreen(this, "Main Menu"));
	}

	@Override
	public void render() {
		super.render();
	}
	
	@Override
	public void dispose() {
	    super.dispose();
	    // Game.dispose only hides the screen, so the current screen is disposed explicitly here.
	    getScreen().dispose();
	}

}
