/*
 * Checks how Compatibility.getCompatibility turns server replies into a result, under Robolectric
 * with a MockWebServer. Each test queues canned responses, calls getCompatibility with the test
 * application, and checks the fields and sometimes the recorded request path. The expected rule is
 * that only a 400 status means incompatible, while other statuses and an unreachable server mean
 * compatible.
 */
package com.sydato.android.app.activity.minapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatibilityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // The port is fixed, so getCompatibility is expected to send its request to this server on
        // 8080.
        server.start(8080);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queues exactly one response before each call, so every getCompatibility call takes its own
     * reply in FIFO order.
     */
    private Compatibility answer(int status, String body) {
        server.enqueue(new MockResponse().setResponseCode(status).setBody(body));
        return Compatibility.getCompatibility(RuntimeEnvironment.getApplication());
    }

    @Test
    public void successMeansCompatibleWithMessage() throws Exception {
        Compatibility c = answer(200, "{\"isCompatible\":false,\"message\":\"ok\"}");
        assertTrue(c.isCompatible);
        assertEquals("ok", c.message);
        assertEquals("/apps/com.sydato.apps.Boston.android/compatibility", server.takeRequest().getPath());
    }

    @Test
    public void onlyStatus400IsIncompatible() {
        Compatibility c = answer(400, "{\"message\":\"update\"}");
        assertFalse(c.isCompatible);
        assertEquals("update", c.message);
        assertFalse(answer(400, "not json").isCompatible);
        assertTrue(answer(500, "{}").isCompatible);
    }

    @Test
    public void noServerMeansCompatible() throws Exception {
        // Stopping the server first makes the connection fail, which should still yield
        // compatible.
        server.shutdown();
        assertTrue(Compatibility.getCompatibility(RuntimeEnvironment.getApplication()).isCompatible);
    }

}
