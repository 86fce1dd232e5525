/*
 * Declares an empty interface with no methods in this package.
 */
package com.calralix.android.game.catmouseg;

public interface ScreenCallback {
}
