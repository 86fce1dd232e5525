package com.appnext.appnextsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Appnext ad SDK, which is not to be had here: it shows no ad and logs what it
 * was asked.
 */
public class Appnext {
	private static final String TAG = "Appnext";
	private final Context context;
	private String appId;

	public Appnext(Context context) {
		this.context = context;
	}

	public void setAppID(String appId) {
		this.appId = appId;
		Log.i(TAG, "setAppID " + appId + " for " + context.getPackageName());
	}

	public void showBubble() {
		Log.i(TAG, "showBubble " + appId);
	}
}
