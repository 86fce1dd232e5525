/*
 * Point-in-rectangle test that counts a point lying exactly on any edge as inside.
 */
package com.fenreza.android.game.ntjgame;

import com.badlogic.gdx.math.Rectangle;

public final class RectUtil {
	public static boolean contains(final Rectangle rect, float x, float y){
        return (rect.x <= x
                && rect.x + rect.width >= x
                && rect.y <= y
                && rect.y + rect.height >= y);
	}
	
}
