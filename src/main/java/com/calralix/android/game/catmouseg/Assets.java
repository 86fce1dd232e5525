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
 * Global static store of catmouseg. CatMouseGame sets the fields; the atlas and skin getters load
 * on first use, from the files ntjgame ships, whose regions are the same.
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
	public static TextureRegion mainMenuBackground;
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

	private static TextureAtlas jerryAtlas;
	private static TextureAtlas tomAtlas;
	private static TextureAtlas ballAtlas;
	private static TextureAtlas itemAtlas;
	private static TextureAtlas daymacAtlas;
	private static Skin skin;

	/** Reads from internal app assets. The caller owns the new Texture. */
	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	public static void playSound(Sound sound) {
		sound.play(1);
	}

	public static TextureAtlas getJerryAtlas() {
		if (jerryAtlas == null)
			jerryAtlas = new TextureAtlas(Gdx.files.internal("data2/jerry.txt"));
		return jerryAtlas;
	}

	public static TextureAtlas getTomAtlas() {
		if (tomAtlas == null)
			tomAtlas = new TextureAtlas(Gdx.files.internal("data2/tom.txt"));
		return tomAtlas;
	}

	public static TextureAtlas getBallAtlas() {
		if (ballAtlas == null)
			ballAtlas = new TextureAtlas(Gdx.files.internal("data2/ball.txt"));
		return ballAtlas;
	}

	public static TextureAtlas getItemAtlas() {
		if (itemAtlas == null)
			itemAtlas = new TextureAtlas(Gdx.files.internal("data2/item.txt"));
		return itemAtlas;
	}

	public static TextureAtlas getDaymacAtlas() {
		if (daymacAtlas == null)
			daymacAtlas = new TextureAtlas(Gdx.files.internal("data2/daymac.txt"));
		return daymacAtlas;
	}

	public static Skin getSkin() {
		if (skin == null)
			skin = new Skin(Gdx.files.internal("skin2/uiskin.json"));
		return skin;
	}
}
