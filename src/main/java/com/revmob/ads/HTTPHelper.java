/*
 * Sends a JSON string as a UTF-8 POST body to a URL.
 */
package com.revmob.ads;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPHelper {

	public void post(String url, String payload) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setDoOutput(true);
		connection.getOutputStream().write(payload.getBytes("UTF-8"));
		// Opening the response stream completes the request and throws IOException on an HTTP
		// error status; the response body is never read.
		connection.getInputStream().close();
	}
}
