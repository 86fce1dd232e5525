/*
 * Global static store for the game's textures, regions, atlases, music, sounds, fonts and UI skin,
 * which every screen here reads directly. The region, music, sound and font fields are plain
 * public statics that hold null until something assigns them, so they must be filled before a
 * screen that draws or plays them runs. The five atlases and the skin load on first request
 * through their getters and stay cached in the matching field, so later calls return the same
 * object.
 */
package com.fenreza.android.game.ntjgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class Assets {

    public static TextureRegion splashRegion;

    public static TextureRegion menuBackground;
    public static TextureRegion playButton;
    public static TextureRegion playButtonPressed;
    public static TextureRegion highScoreButton;
    public static TextureRegion highScoreButtonPressed;
    public static TextureRegion tileRegion;
    public static TextureRegion tileRegionPressed;
    public static TextureRegion selectBackground;
    public static TextureRegion highScoreBackground;

    public static TextureRegion skinOne;
    public static TextureRegion skinTwo;
    public static TextureRegion skinThree;

    public static TextureRegion ballRegion;
    public static TextureRegion jerryRegion;
    public static TextureRegion tomRegion;
    public static TextureRegion cheeseRegion;
    public static TextureRegion holeRegion;
    public static TextureRegion wallRegion;
    public static TextureRegion doorRegion;
    public static TextureRegion bonusRegion;
    public static TextureRegion backButtonRegion;
    public static TextureRegion pauseRegion;
    public static TextureRegion soundRegion;
    public static TextureRegion sodaRegion;
    public static TextureRegion mushroomRegion;
    public static TextureRegion mouseRegion;
    
    public static TextureRegion milkRegion;
    public static TextureRegion alcoholRegion;
    public static TextureRegion rosesRegion;
    public static TextureRegion pillsRegion;

    /**
     * Cache slots for the lazy getters below; null means not loaded yet, and a value assigned
     * directly here is what the getter will return instead of loading.
     */
    public static TextureAtlas jerryAtlas;
    public static TextureAtlas tomAtlas;
    public static TextureAtlas ballAtlas;
    public static TextureAtlas itemAtlas;
    public static TextureAtlas dayAtlas;
    
    public static TextureRegion bombRegion;
    public static TextureRegion coinRegion;

    public static TextureRegion nextButtonRegion;
    public static TextureRegion logoRegion;
    
    /**
     * One shared Music object per field; screens play and pause these directly, so a track left
     * playing on one screen keeps playing on the next.
     */
    public static Music menuMusic;
    public static Music jerryMusic;
    public static Music tomMusic;
    public static Music splashMusic;

    public static Sound clickSound;
    public static Sound throwSound;
    public static Sound selectSound;
    public static Sound scoreSound;
    public static Sound winSound;
    public static Sound loseSound;

    public static Texture backgroundTexture;
    public static Texture splashTexture;
    public static Texture iconTexture;

    public static Texture fontTexture;
    public static BitmapFont scoreFont;
    public static BitmapFont titleFont;

    public static Skin uiSkin;

    /**
     * Builds a new Texture from a bundled internal file on every call with no caching, so the
     * caller owns it and must dispose it; like any libGDX texture it needs the GL context.
     */
    public static Texture loadTexture(String file) {
        return new Texture(Gdx.files.internal(file));
    }

    /**
     * Plays the sound once at full volume (1); a null sound throws NullPointerException.
     */
    public static void playSound(Sound sound) {
        sound.play(1);
    }
    
    /**
     * Loads the atlas described by data2/jerry.txt on the first call and returns the cached
     * instance afterwards; the other atlas getters and loadSkin use the same check-then-create
     * pattern.
     */
    public static TextureAtlas loadJerryAtlas ()
    {
    	if (jerryAtlas == null)
        {
        	jerryAtlas = new TextureAtlas(Gdx.files.internal("data2/jerry.txt"));
        }
        return jerryAtlas;
    }

    public static TextureAtlas loadTomAtlas ()
    {
    	if (tomAtlas == null)
        {
        	tomAtlas = new TextureAtlas(Gdx.files.internal("data2/tom.txt"));
        }
        return tomAtlas;
    }
    
    public static TextureAtlas loadBallAtlas ()
    {
    	if (ballAtlas == null)
        {
        	ballAtlas = new TextureAtlas(Gdx.files.internal("data2/ball.txt"));
        }
        return ballAtlas;
    }
    
    public static TextureAtlas loadItemAtlas ()
    {
    	if (itemAtlas == null)
        {
        	itemAtlas = new TextureAtlas(Gdx.files.internal("data2/item.txt"));
        }
        return itemAtlas;
    }
    
    public static TextureAtlas loadDayAtlas ()
    {
    	if (dayAtlas == null)
        {
        	dayAtlas = new TextureAtlas(Gdx.files.internal("data2/daymac.txt"));
        }
        return dayAtlas;
    }
    
    /**
     * Builds the scene2d skin from skin2/uiskin.json once; every screen here passes this one
     * instance to ButtonFactory.createTable, so disposing it would affect them all.
     */
    public static Skin loadSkin () {
        if ( uiSkin == null) {
            FileHandle skinFile = Gdx.files.internal("skin2/uiskin.json");
            uiSkin = new Skin(skinFile);
        }
        return uiSkin;
    }
}
