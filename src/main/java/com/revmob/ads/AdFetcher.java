/*
 * Builds the JSON body sent to the ad server from a device's Android ID and model.
 */
package com.revmob.ads;

import com.revmob.android.DeviceInformation;

import org.json.JSONException;
import org.json.JSONObject;

public class AdFetcher {

	public static JSONObject defaultJsonPayload(DeviceInformation device) throws JSONException {
		return new JSONObject().put("android_id", device.androidId).put("model", device.model);
	}
}
