package com.calralix.android.game.catmouseg;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * libGDX host activity of catmouseg; it is the ScreenCallback that the game's screens reach through
 * CatMouseGame.app.
 */
public class MyAndroidActivity extends AndroidApplication implements ScreenCallback {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize(new CatMouseGame(this));
	}
}
