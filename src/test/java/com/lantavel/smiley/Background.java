package com.lantavel.smiley;

import static org.junit.Assert.assertNotNull;

import com.lantavel.smiley.servers.StandInServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The app's work off the main thread, in a test: as a JUnit rule, the stand-in server that answers
 * the app's requests around each test; waitFor lets that work's reports reach the main thread in
 * real time (Robolectric's clock moves only when told) until they show.
 */
public final class Background extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws IOException {
        server = StandInServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until {@code found} gives a value, and returns it; fails after 10 s. */
    public static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        T value = found.get();
        // 500 rounds of 20 ms make the 10 s limit. Each round runs the work already posted to the
        // main looper, then gives the background threads real time to post more.
        for (int i = 0; i < 500 && value == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            value = found.get();
        }
        assertNotNull("timed out", value);
        return value;
    }

    /** Runs the main looper until {@code condition} holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition stands in as the non-null value, so a false reading maps to null and the
        // wait goes on.
        waitFor(() -> condition.getAsBoolean() ? condition : null);
    }
}
