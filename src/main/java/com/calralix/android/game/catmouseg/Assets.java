/*
 * Holds catmouseg's textures, regions, fonts, music and sounds in public static fields that
 * screens read directly, plus helpers that load a texture, play a sound and fetch ntjgame's
 * atlases and skin. Nothing in this class assigns the fields, so each one stays null until outside
 * code sets it, and a screen that reads one earlier gets null.
 */
package com.calralix.android.game.catmouseg;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Global static store of catmouseg. CatMouseGame sets the fields; the atlases and the skin are
 * ntjgame's, whose regions are the ones catmouseg asks for.
 */
public final class Assets {

	public static Texture atlasTexture;
	public static Texture spriteSheet;
	public static Texture backgroundTexture;

	public static TextureRegion titleLogo;
	public static TextureRegion creditsRegion;
	public static TextureRegion cheeseIcon;
	public static TextureRegion bombIcon;
	public static TextureRegion starIcon;
	public static TextureRegion heartIcon;
	public static TextureRegion ballIcon;
	public static TextureRegion jerryPortrait;
	public static TextureRegion wallTile;
	public static TextureRegion tomPortrait;
	public static TextureRegion floorTile;
	public static TextureRegion levelButton;
	public static TextureRegion levelOneBackground;
	public static TextureRegion levelTwoBackground;
	public static TextureRegion levelThreeBackground;
	public static TextureRegion modeSelectBackground;
	public static TextureRegion tomIcon;
	public static TextureRegion jerryButton;
	public static TextureRegion exitButton;
	public static TextureRegion soundOnIcon;
	public static TextureRegion soundOffIcon;
	public static TextureRegion highScoreBackground;
	public static TextureRegion menuButtonA;
	public static TextureRegion winBackground;
	public static TextureRegion pauseButton;
	public static TextureRegion soundButton;
	public static TextureRegion helpButton;
	public static TextureRegion backButton;

	public static BitmapFont scoreFont;
	public static BitmapFont titleFont;

	public static Music jerryMusic;
	public static Music tomMusic;
	public static Music menuMusic;
	public static Music highScoreMusic;

	public static Sound fireSound;
	public static Sound tomSound;
	public static Sound clickSound;
	public static Sound winSound;
	public static Sound catchSound;

	/** Reads from internal app assets. The caller owns the new Texture. */
	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	/**
	 * Plays the sound once at volume 1, the top of libGDX's 0 to 1 range, and drops the returned
	 * instance id. It does not check Constants.SOUND_ON, so callers must test that flag first. A
	 * null sound throws NullPointerException.
	 */
	public static void playSound(Sound sound) {
		sound.play(1);
	}

	/**
	 * Each getter hands straight through to the matching load method of ntjgame's Assets, so
	 * catmouseg draws from ntjgame's atlases. Whether a call builds a new atlas or returns a
	 * shared one, and who disposes it, is decided there.
	 */
	public static TextureAtlas getJerryAtlas() {
		return com.fenreza.android.game.ntjgame.Assets.loadJerryAtlas();
	}

	public static TextureAtlas getTomAtlas() {
		return com.fenreza.android.game.ntjgame.Assets.loadTomAtlas();
	}

	public static TextureAtlas getBallAtlas() {
		return com.fenreza.android.game.ntjgame.Assets.loadBallAtlas();
	}

	public static TextureAtlas getItemAtlas() {
		return com.fenreza.android.game.ntjgame.Assets.loadItemAtlas();
	}

	/**
	 * Named getDaymacAtlas here but backed by ntjgame's loadDayAtlas.
	 */
	public static TextureAtlas getDaymacAtlas() {
		return com.fenreza.android.game.ntjgame.Assets.loadDayAtlas();
	}

	/**
	 * The skin that HelpScreen, HighScoreScreen and ModeSelectScreen pass to
	 * ButtonFactory.createTable when they build their tables.
	 */
	public static Skin getSkin() {
		return com.fenreza.android.game.ntjgame.Assets.loadSkin();
	}
}
