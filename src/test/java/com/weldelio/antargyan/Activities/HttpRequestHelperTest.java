package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestHelperTest {

    @Test
    public void aRequestThatCannotConnectAnswersNothingRatherThanTheRequestBefore() throws IOException {
        String closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = "http://localhost:" + socket.getLocalPort() + "/";
        }
        HttpRequestHelper.getStatusCode = 200;   // the answer of an earlier request
        HttpRequestHelper.getResponse = "{}";
        assertNull(HttpRequestHelper.getWithHeader(closed, "token"));
        assertEquals(0, HttpRequestHelper.getStatusCode);

        HttpRequestHelper.postStatusCode = 200;
        HttpRequestHelper.postResponse = "{}";
        assertNull(HttpRequestHelper.postJson(closed, "{}"));
        assertEquals(0, HttpRequestHelper.postStatusCode);
    }
}
