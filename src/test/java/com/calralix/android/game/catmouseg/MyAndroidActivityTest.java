/*
 * Checks that the intent from MainActivityNew.launchCatMouse starts MyAndroidActivity with
 * CatMouseGame as its libGDX listener, and that CatMouseGame.app then holds that activity.
 */
package com.calralix.android.game.catmouseg;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.fenreza.android.game.ntjgame.MainActivityNew;

@RunWith(RobolectricTestRunner.class)
public class MyAndroidActivityTest {

	@Test
	public void startsAndHandsCatMouseGameToLibgdx() {
		MainActivityNew launcher = Robolectric.buildActivity(MainActivityNew.class).create().get();
		// The launcher is only created. Whatever it started during create is read and dropped, so
		// the next started intent is the one from launchCatMouse.
		shadowOf(launcher).getNextStartedActivity();
		launcher.launchCatMouse();
		Intent intent = shadowOf(launcher).getNextStartedActivity();

		MyAndroidActivity activity = Robolectric.buildActivity(MyAndroidActivity.class, intent).setup().get();
		assertTrue(activity.getApplicationListener() instanceof CatMouseGame);
		assertSame(activity, CatMouseGame.app);
	}
}
