/*
 * Reports an app install to the ad server on a new thread, using DeviceInformation for the device
 * data, AdFetcher for the JSON body and EnvironmentConfig for the URL.
 */
package com.revmob.advertiser;

import android.app.Activity;

import com.revmob.ads.AdFetcher;
import com.revmob.ads.EnvironmentConfig;
import com.revmob.ads.HTTPHelper;
import com.revmob.android.DeviceInformation;

public class AppInstallTracker {

	private final Activity activity;
	private final String appId;

	public AppInstallTracker(Activity activity, String appId) {
		this.activity = activity;
		this.appId = appId;
	}

	public void registerInstall() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Any failure here, such as a JSON or network error, is swallowed, so the caller
				// never learns of it.
				try {
					String payload = AdFetcher.defaultJsonPayload(new DeviceInformation(activity)).toString();
					new HTTPHelper().post(EnvironmentConfig.getFullServerUrl("https", "api/v4/mobile_apps/" + appId + "/installs.json"), payload);
				} catch (Throwable ignored) {}
			}
		});
		// registerInstall returns at once; the post may finish later or not at all.
		thread.start();
	}
}
