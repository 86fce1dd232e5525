/*
 * libGDX host activity that runs NtjGame and serves as its AdCallback. onCreate creates two ad
 * clients, schedules a bubble four seconds later through bubbleHandler, starts the game with this
 * activity, and posts a dialog through dialogHandler when AppConfig allows it.
 */
package com.fenreza.android.game.ntjgame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.appnext.appnextsdk.Appnext;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.fenreza.android.game.ntjgame.a.AppConfig;

public class MyAndroidActivity extends AndroidApplication 
implements AdCallback{

	Appnext interstitialAd;
	public static Appnext bubbleAd;

	/**
	 * Each message calls showBubble on interstitialAd; returning false lets the Handler's own
	 * handleMessage run as well, which does nothing here.
	 */
	public Handler bubbleHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message arg0) {
			interstitialAd.showBubble();
			return false;
		}
	});

	/**
	 * Builds a non-cancelable dialog whose title, message and button labels all come from
	 * AppConfig fields. Any button other than the negative one opens AppConfig.shareText as a view
	 * intent. After either button, a minVersion of "1" finishes the activity and exits the
	 * process.
	 */
	public Handler dialogHandler = new Handler() {

		@Override
		public void handleMessage(Message arg0) {

			android.content.DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public final void onClick(DialogInterface paramDialogInterface,
						int paramInt) {
					switch (paramInt) {
					case DialogInterface.BUTTON_NEGATIVE:
						break;
					default:
						Intent localIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(AppConfig.shareText));
						startActivity(localIntent);
					}
					if (AppConfig.minVersion.equals("1")) {
						finish();
						System.exit(0);
					}
				}
			};

			new AlertDialog.Builder(MyAndroidActivity.this)
					.setMessage(AppConfig.appLink)
					.setPositiveButton(AppConfig.rateUrl, listener)
					.setNegativeButton(AppConfig.supportEmail, listener)
					.setCancelable(false).setTitle(AppConfig.storeUrl).show();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		interstitialAd = new Appnext(this);
		interstitialAd.setAppID("YOUR_APPNEXT_APP_ID");
		bubbleAd = new Appnext(this);
		bubbleAd.setAppID("YOUR_APPNEXT_BUBBLE_APP_ID");
		// Waits 4000 ms on the main looper, then sends message 0 to bubbleHandler.
		bubbleHandler.postDelayed(new Runnable() {
			@Override
			public final void run() {
				bubbleHandler.sendEmptyMessage(0);
			}
		}, 4000);

		initialize(new NtjGame(this));

		if (AppConfig.adMode.equals("1") && AppConfig.shouldShowAds()) {
			dialogHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public final void showBubble() {
		// Any exception from the ad call is swallowed, so a failed bubble does not propagate to
		// the caller.
		try {
			bubbleAd.showBubble();
		} catch (Exception e) {

		}

	}

	@Override
	public final void unlockGame() {
		MainActivityNew.adsDismissed = true;
	}

}
