/*
 * Captures the device's Android ID from secure settings and its build model once, when
 * constructed.
 */
package com.revmob.android;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

public class DeviceInformation {

	/**
	 * AdFetcher sends these two values as android_id and model.
	 */
	public final String androidId;
	public final String model;

	public DeviceInformation(Activity activity) {
		androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		model = Build.MODEL;
	}
}
