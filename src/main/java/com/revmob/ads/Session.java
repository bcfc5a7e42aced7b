/*
 * Keeps one process-wide session in static fields, holding an app id and its activation time.
 * start first asks canReplaceExistentSession, then records the session, posts device data on a
 * background thread and registers the install. destroySession clears both fields, so the next
 * start is accepted.
 */
package com.revmob.ads;

import android.app.Activity;
import android.util.Log;

import com.revmob.advertiser.AppInstallTracker;
import com.revmob.android.DeviceInformation;

import java.util.Date;

public class Session {

	public static final String WARNING = "Call RevMobAds.startSession(activity, APPLICATION_ID) on application start/resume. It will help us to improve tracking and increase the eCPM.";
	private static final String SESSIONS_PATH = "api/v4/mobile_apps/%s/sessions.json";
	static final int TIME_DIFF_IN_MILLISECONDS = 1000;

    static String appId = null;
    static HTTPHelper httpHelper = new HTTPHelper();
    static Date createdAt;

    public static void start(Activity activity, String appId) {
        if (canReplaceExistentSession(appId)) {
            activate(appId);
            notifyServer(new DeviceInformation(activity));
            registerInstall(activity);
        }
    }

    public static void activate(String appId) {
        Session.appId = appId;
        createdAt = new Date();
    }

    public static boolean hasSession() {
        return appId != null;
    }

    public static String getAppId() {
        return appId;
    }

    public static void destroySession() {
        appId = null;
        createdAt = null;
    }

    // A session is only replaced for the same App Id, and not more than once per TIME_DIFF_IN_MILLISECONDS.
    static boolean canReplaceExistentSession(String appId) {
        boolean canReplace = false;
        // A different app id from the active one is refused with only a warning. The same id is
        // accepted only once more than a second has passed since activation: activated at 0 ms, a
        // call at 800 ms is refused and one at 1500 ms is accepted.
        if (Session.appId != null && !Session.appId.equals(appId)) {
            Log.w("RevMob", "You can use just one App Id per application.");
        } else if (
                createdAt == null ||
                        new Date().getTime() - createdAt.getTime() > TIME_DIFF_IN_MILLISECONDS
        ) {
            canReplace = true;
        }
        return canReplace;
    }

    static String url() {
        String path = String.format(SESSIONS_PATH, appId);
        return EnvironmentConfig.getFullServerUrl("https", path);
    }
	
	static void registerInstall(Activity activity) {
		AppInstallTracker tracker = new AppInstallTracker(activity, appId);
		tracker.registerInstall();
	}

	static void notifyServer(final DeviceInformation device) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Any failure while building or posting the payload is swallowed on this thread,
                // so start never sees it.
                try {
                    String payload = AdFetcher.defaultJsonPayload(device).toString();
                    httpHelper.post(url(), payload);
                } catch (Throwable ignored) {}
            }
        });
        thread.start();

	}
	
}
