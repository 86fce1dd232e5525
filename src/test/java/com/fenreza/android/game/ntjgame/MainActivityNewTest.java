/*
 * Checks how MainActivityNew starts under Robolectric in two network states. With a connection, it
 * starts MyAndroidActivity, finishes, and leaves AppConfig.adMode at "1". With no active network,
 * it shows a non-cancelable "No Internet Connection" dialog, starts nothing, and ends the app only
 * when OK is pressed.
 */
package com.fenreza.android.game.ntjgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {

	@Test
	public void connectedStartsTheGameTheSettingsName() {
		MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();

		assertEquals(MyAndroidActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals("1", com.fenreza.android.game.ntjgame.a.AppConfig.adMode);
	}

	@Test
	public void notConnectedShowsADialogThatOnlyItsOkEnds() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the no-connection case is produced.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Connection", shadowOf(dialog).getTitle());
		assertFalse(shadowOf(dialog).isCancelable());
		assertFalse(controller.get().isFinishing());
		assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());

		// The click is handled from the main looper's queue, so System.exit happens while the
		// looper idles. That is why idle runs inside ExitTrap.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(ExitTrap.exits(() -> shadowOf(Looper.getMainLooper()).idle()));
		// Besides exiting the process, the activity is marked finishing.
		assertTrue(controller.get().isFinishing());
	}
}
