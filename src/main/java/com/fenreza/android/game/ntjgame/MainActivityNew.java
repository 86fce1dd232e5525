/*
 * Entry activity that checks for a network connection before anything else. When connected, it
 * hands control to AppConfig.start with this activity. Otherwise it shows a non-cancelable dialog
 * whose only button ends the process. The launch methods start one of two game activities and
 * finish this one, so back does not return here.
 */
package com.fenreza.android.game.ntjgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.fenreza.android.game.ntjgame.a.AppConfig;

public class MainActivityNew extends Activity {

	/**
	 * Static flag that MyAndroidActivity.unlockGame sets to true.
	 */
	public static boolean adsDismissed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ads_main);
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isConnected = connMgr.getActiveNetworkInfo() != null
				&& connMgr.getActiveNetworkInfo().isConnected();

		if (isConnected) {
			AppConfig.start(this);
			return;
		} else {
			android.content.DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public final void onClick(DialogInterface paramDialogInterface,
						int paramInt) {
					// The only button is the positive one, which reaches default: finish, then
					// System.exit ends the process; the negative case cannot come from this
					// dialog.
					switch (paramInt) {
					default:
						finish();
						System.exit(0);
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						break;
					}
				}
			};
			new AlertDialog.Builder(this).setMessage(
					"Connect to the internet to play game.")
					.setPositiveButton("OK", listener).setCancelable(false)
					.setTitle("No Internet Connection").show();
		}

	}

	public final void launchCatMouse() {
		startActivity(new Intent(this, com.calralix.android.game.catmouseg.MyAndroidActivity.class));
		finish();
	}

	public final void launchMainGame() {
		startActivity(new Intent(this, MyAndroidActivity.class));
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
