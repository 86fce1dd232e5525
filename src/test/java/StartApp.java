import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.fenreza.android.game.ntjgame.MainActivityNew;

/**
 * Starts the app under Robolectric, as a launcher would, with the settings as shipped, and prints
 * the activity it started or the dialog it shows. Run by README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivityNew launcher = Robolectric.buildActivity(MainActivityNew.class).setup().get();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		if (started != null)
			System.out.println("MainActivityNew started " + started.getComponent().getClassName());
		if (ShadowAlertDialog.getLatestAlertDialog() != null)
			System.out.println("MainActivityNew shows the dialog \""
					+ shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + "\"");
	}
}
