package com.drarovio.publish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarovio.publish.common.entity.Urls;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the tests: the backend stand-in runs before the app reads its addresses, and waitFor
 * runs the main looper until the stand-in has answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        BackendServer.start();
    }

    /**
     * Has the stand-in answer the app's ADDRESS by ROUTE (an error reply, say) while BODY runs, then
     * starts it again at its address with its own routes and seed.
     */
    protected static void answering(String address, BackendServer.Route route, Runnable body) {
        BackendServer.start().route(address.substring(Urls.server_url.length()), route);
        try {
            body.run();
        } finally {
            BackendServer.stop();
            BackendServer.start(URI.create(Urls.server_url).getPort());
        }
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
