/*
 * Checks that Session.start posts one install and one session for the first app ID to a local
 * HTTPS server and nothing for later starts, and that destroySession clears the session.
 */
package com.revmob.ads;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.sun.net.httpserver.*;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import javax.net.ssl.SSLContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	@Test
	public void startPostsSessionAndInstallOnce() throws Exception {
		BlockingQueue<String> posts = new LinkedBlockingQueue<>();
		// Port 0 lets the system choose a free port, which is then written into the ads.server
		// property.
		HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/", exchange -> {
			// Each post is recorded as its path and whole body; the \A delimiter makes the Scanner
			// return the entire body as one token.
			posts.add(exchange.getRequestURI().getPath() + " " + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
			// A length of -1 sends the 200 status with no response body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.setProperty("ads.server", "localhost:" + server.getAddress().getPort());
		Activity activity = Robolectric.setupActivity(Activity.class);
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");

		Session.start(activity, "app1");
		Session.start(activity, "app1");
		Session.start(activity, "app2");
		String device = "{\"android_id\":\"a1\",\"model\":\"" + Build.MODEL + "\"}";
		String[] got = {posts.poll(10, TimeUnit.SECONDS), posts.poll(10, TimeUnit.SECONDS)};
		// The two posts may arrive in either order, so they are sorted; the installs path sorts
		// before the sessions path.
		Arrays.sort(got);
		assertArrayEquals(new String[] {"/api/v4/mobile_apps/app1/installs.json " + device, "/api/v4/mobile_apps/app1/sessions.json " + device}, got);
		// No third post within one second shows that the repeat start and the app2 start sent
		// nothing.
		assertNull(posts.poll(1, TimeUnit.SECONDS));
		assertEquals("app1", Session.getAppId());
		Session.destroySession();
		assertFalse(Session.hasSession());
		server.stop(0);
	}
}
