/*
 * Runs OkHttpUtil's shared client against a JDK HttpServer on a loopback port picked by the
 * system, and records each request's headers in arrival order. The server's handler sets a cookie
 * only on /login and answers /expired with 401. Before each test, the account singleton's current
 * listeners are moved aside by reflection, and they are put back afterwards. The session is
 * cleared at both ends. The tests check the device-id and coordinate headers, cookie replay until
 * the session is cleared, and logout on a 401.
 */
package com.miridor.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obdelia.azeroth.utils.Utils;
import com.miridor.lib.account.AccountListener;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.lib.city.CityHelper;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every API call goes through OkHttpUtil's client: its headers, its cookie jar, its 401 rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpUtilTest {
    /**
     * Started in setUp and stopped in tearDown, once per test.
     */
    private HttpServer server;
    /**
     * Indexed by call order: index 0 is the first get of the test.
     */
    private final List<Headers> received = new ArrayList<>();
    private String base;
    /**
     * Listeners held by the account singleton when the test began, restored in tearDown.
     */
    private final List<AccountListener> earlier = new ArrayList<>();

    /** The one AccountService of the JVM: screens and applications of earlier tests still listen to it. */
    @SuppressWarnings("unchecked")
    private static List<AccountListener> listeners() throws ReflectiveOperationException {
        // Reads the service's private field; the list returned is the service's own, so clearing
        // it silences every listener.
        Field field = AccountService.class.getDeclaredField("listeners");
        field.setAccessible(true);
        return (List<AccountListener>) field.get(AccountService.getInstance());
    }

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // set aside, so this test's log-in and log-out run none of their work
        earlier.addAll(listeners());
        listeners().clear();
        // Port 0 lets the system choose a free port; the actual port is read back below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Recorded before the response goes out, so the headers are in the list by the time
            // the synchronous call returns.
            received.add(exchange.getRequestHeaders());
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/login")) {
                // Path=/ makes the cookie apply to every later path on this host.
                exchange.getResponseHeaders().add("Set-Cookie", "pner=s3cret; Path=/");
            }
            // A length of -1 sends no body; only /expired gets 401.
            exchange.sendResponseHeaders(path.equals("/expired") ? 401 : 200, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Clears any cookie an earlier test left in the shared client's jar.
        OkHttpUtil.clearSession();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        OkHttpUtil.clearSession();
        // Listeners go back only after the session is cleared, so they hear none of the test's own
        // work.
        listeners().addAll(earlier);
    }

    private void get(String path) throws IOException {
        // execute() is synchronous and try-with-resources closes the response, so each get
        // finishes before the next one starts.
        try (Response response = OkHttpUtil.getClient().newCall(new Request.Builder().url(base + path).build()).execute()) {
            response.code();
        }
    }

    @Test
    public void everyRequestCarriesTheDeviceIdAndCoordinatesOnlyWhenBothAreSet() throws IOException {
        CityHelper city = CityHelper.instance();
        // The CityHelper singleton's coordinates are saved and restored in finally, since other
        // tests share them.
        double latitude = city.latitude;
        double longitude = city.longitude;
        try {
            city.latitude = 31.2;
            // Latitude is set but longitude is 0, so the first request must carry no coordinate
            // headers.
            city.longitude = 0;
            get("/a");
            city.longitude = 121.5;
            get("/b");
        } finally {
            city.latitude = latitude;
            city.longitude = longitude;
        }
        Headers first = received.get(0);
        Headers second = received.get(1);
        assertEquals(AccountService.getInstance().getDeviceId(), first.getFirst("dvid"));
        assertEquals(first.getFirst("dvid"), second.getFirst("dvid"));
        assertFalse(first.getFirst("dvid").isEmpty());
        assertNotNull(first.getFirst("User-Agent"));
        // The first request had no X-Latitude because longitude was 0; the second has both headers
        // once both are non-zero.
        assertNull(first.getFirst("X-Latitude"));
        assertEquals("31.2", second.getFirst("X-Latitude"));
        assertEquals("121.5", second.getFirst("X-Longitude"));
    }

    @Test
    public void aCookieTheServerSetsIsSentBackUntilTheSessionIsCleared() throws IOException {
        get("/login");
        get("/next");
        // The cookie set on /login comes back on the next request, at index 1.
        assertEquals("pner=s3cret", received.get(1).getFirst("Cookie"));

        OkHttpUtil.clearSession();
        get("/after");
        // After clearSession, the third request carries no cookie.
        assertNull(received.get(2).getFirst("Cookie"));
    }

    @Test
    public void aReplyOf401LogsTheUserOut() throws IOException {
        UserProfile profile = new UserProfile();
        profile.setUserId(77);
        // An update with a user id logs the user in.
        AccountService.getInstance().update(profile);
        assertTrue(AccountService.getInstance().isLogined());

        get("/expired");

        // The 401 reply has logged the user out by the time the synchronous call returns.
        assertFalse(AccountService.getInstance().isLogined());
    }
}
