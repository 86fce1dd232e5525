/*
 * Hooks that screens reach through NtjGame.platform; MyAndroidActivity implements both.
 */
package com.fenreza.android.game.ntjgame;

public interface AdCallback {
	
	public void showBubble();
	
	public void unlockGame();

}
