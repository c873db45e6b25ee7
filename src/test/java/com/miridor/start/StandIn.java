package com.miridor.start;

import java.io.IOException;
import java.io.UncheckedIOException;

import server.StubServer;

/**
 * The backend stand-in of the test JVM: started once on a free port, so the URL the app was pointed at when it
 * first started stays valid for every test.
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
        return server;
    }
}
