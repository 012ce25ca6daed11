package com.jaldelin.dalvivo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaldelin.dalvivo.util.IntentKeys;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.StandInServer;

/**
 * The host's part in tests: the stand-in server with IntentKeys.host pointed at it, and a bounded
 * wait that idles the main looper, where Volley answers arrive.
 */
public final class Host {

    public static StandInServer server() throws IOException {
        StandInServer server = StandInServer.start();
        IntentKeys.host = server.url();
        return server;
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
