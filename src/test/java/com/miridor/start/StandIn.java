package com.miridor.start;

import java.io.IOException;
import java.io.UncheckedIOException;

import server.StubServer;

/**
 * The backend stand-in of the test JVM: started once on a free port, so the URL the app was pointed at when it
 * first started stays valid for every test. A test of another Robolectric sandbox (another graphics mode) has its
 * own, and each test's https goes to the stand-in of its sandbox.
 */
public final class StandIn {
    private static StubServer server;

    private StandIn() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        server.route();
        return server;
    }

    /** Sends a request of no body to the stand-in, as another client would (a test takes back the order it made). */
    public static void send(String method, String path) throws IOException {
        java.net.HttpURLConnection call = (java.net.HttpURLConnection) new java.net.URL(server().url() + path).openConnection();
        call.setRequestMethod(method);
        call.getResponseCode();
        call.disconnect();
    }
}
