/*
 * Covers the game activity as MainActivityNew launches it: the ad setup logged under the Appnext
 * tag, the delayed bubble, the rate dialog with its buttons, and unlocking. Each test goes through
 * launch(), so anything posted to the main looper during start has run before the checks.
 */
package com.fenreza.android.game.ntjgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import com.fenreza.android.game.ntjgame.a.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MyAndroidActivityTest {

	@Before
	public void adsNotDismissed() {
		// adsDismissed is static, so it is set back to false before every test.
		MainActivityNew.adsDismissed = false;
	}

	/** The game activity as the launcher starts it, with the settings as shipped. */
	private static MyAndroidActivity launch() {
		MainActivityNew launcher = Robolectric.buildActivity(MainActivityNew.class).setup().get();
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		MyAndroidActivity activity = Robolectric.buildActivity(MyAndroidActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static boolean logged(String message) {
		// True when any log under the Appnext tag starts with the given text.
		return ShadowLog.getLogsForTag("Appnext").stream().anyMatch(log -> log.msg.startsWith(message));
	}

	@Test
	public void startsTheAdsAndHandsNtjGameToLibgdx() {
		MyAndroidActivity activity = launch();

		assertTrue(activity.getApplicationListener() instanceof NtjGame);
		assertSame(activity, NtjGame.platform);
		// Both app IDs are logged at start, but showBubble is logged only after the main looper's
		// clock moves 4 seconds on.
		assertTrue(logged("setAppID YOUR_APPNEXT_APP_ID"));
		assertTrue(logged("setAppID YOUR_APPNEXT_BUBBLE_APP_ID"));
		assertFalse(logged("showBubble"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(logged("showBubble"));
	}

	@Test
	public void theRateDialogShowsTheSettingsAndItsPositiveButtonOpensTheLink() {
		MyAndroidActivity activity = launch();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Enjoying the game?", shadowOf(dialog).getTitle());
		assertEquals("Rate it to help us make it better.", shadowOf(dialog).getMessage());
		assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// The positive button's handler runs from the main looper, so the looper is idled before
		// the started intent is read. The intent is ACTION_VIEW on AppConfig.shareText, and the
		// activity stays open.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(AppConfig.shareText, view.getDataString());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void withMinVersionOneEitherButtonEndsTheApp() {
		for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
			MyAndroidActivity activity = launch();
			// minVersion is set after launch and before the click, so the value in force at the
			// click is what counts. With "1", either button exits and finishes; each button is
			// tried on a fresh launch.
			AppConfig.minVersion = "1";
			ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();

			assertTrue(ExitTrap.exits(() -> shadowOf(Looper.getMainLooper()).idle()));
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void unlockingStopsTheDialogForTheRestOfTheProcess() {
		launch();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

		// After unlockGame, shouldShowAds is false. The dialog record is reset, so the null found
		// after the second launch means that launch showed no dialog.
		NtjGame.platform.unlockGame();
		assertFalse(AppConfig.shouldShowAds());
		ShadowAlertDialog.reset();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
