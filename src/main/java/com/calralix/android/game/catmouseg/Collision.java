/*
 * Tests whether a point lies inside a rectangle, with points on the edges counted as inside.
 */
package com.calralix.android.game.catmouseg;

import com.badlogic.gdx.math.Rectangle;

public final class Collision {
	public static boolean contains(final Rectangle r, final float pointX, final float pointY) {
		return r.x <= pointX && r.x + r.width >= pointX && r.y <= pointY
				&& r.y + r.height >= pointY;
	}

}
