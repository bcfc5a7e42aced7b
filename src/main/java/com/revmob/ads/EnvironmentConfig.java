/*
 * Joins the protocol, the ads.server system property and a path into a server URL.
 */
package com.revmob.ads;

public class EnvironmentConfig {

	public static String getFullServerUrl(String protocol, String path) {
		return protocol + "://" + System.getProperty("ads.server") + "/" + path;
	}
}
