package com.fenreza.android.game.ntjgame.a;

import android.content.res.Resources;

import com.fenreza.android.game.ntjgame.MainActivityNew;
import com.fenreza.android.game.ntjgame.R;

/**
 * The app's settings, read by start() from res/values/settings.xml as shipped, and the choice of
 * the game that start() opens.
 */
public final class AppConfig {
	/** URI that the rate dialog's positive button opens. */
	public static String shareText;
	/** "1": either button of the rate dialog ends the app. */
	public static String minVersion;
	/** The rate dialog's message. */
	public static String appLink;
	/** The rate dialog's positive button. */
	public static String rateUrl;
	/** The rate dialog's negative button. */
	public static String supportEmail;
	/** The rate dialog's title. */
	public static String storeUrl;
	/** "1": the game activity shows the rate dialog while shouldShowAds(). */
	public static String adMode;

	/** No, once the player has unlocked the game in this process. */
	public static boolean shouldShowAds() {
		return !MainActivityNew.adsDismissed;
	}

	/** Reads the settings, then opens the game they name: catmouseg, or else ntjgame. */
	public static void start(MainActivityNew activity) {
		Resources res = activity.getResources();
		shareText = res.getString(R.string.share_text);
		minVersion = res.getString(R.string.min_version);
		appLink = res.getString(R.string.app_link);
		rateUrl = res.getString(R.string.rate_url);
		supportEmail = res.getString(R.string.support_email);
		storeUrl = res.getString(R.string.store_url);
		adMode = res.getString(R.string.ad_mode);
		if (res.getString(R.string.game).equals("catmouseg"))
			activity.launchCatMouse();
		else
			activity.launchMainGame();
	}
}
