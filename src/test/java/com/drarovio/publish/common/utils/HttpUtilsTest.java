/*
 * Checks the HTTP helper against the test server: a path the server does not know reports an error
 * through the callback, and an upload returns stored paths that serve back the same bytes. Each
 * test hands an Answer to the helper and then blocks on its await until one of the two callbacks
 * has fired.
 */
package com.drarovio.publish.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarovio.publish.AppTest;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.struct.UploadResp;

import org.junit.Test;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

public class HttpUtilsTest extends AppTest {

    /** What the stand-in answered: the body, or "error". */
    private static class Answer implements HttpCallback {
        /**
         * Stays null until a callback fires, and await waits for it to become non-null, so a
         * success that delivered null would never end the wait.
         */
        String body;

        @Override
        public void onSuccess(String result) {
            body = result;
        }

        @Override
        public void onError() {
            // This fixed string is what anUnknownAddressIsAnError compares against.
            body = "error";
        }

        String await() {
            waitFor(() -> body != null);
            return body;
        }
    }

    @Test
    public void anUnknownAddressIsAnError() {
        Answer answer = new Answer();
        HttpUtils.get(Urls.server_url + "/Api2/Nothing/here", answer);
        assertEquals("error", answer.await());
    }

    @Test
    public void uploadStoresTheFileAndServesItBack() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // The content does not need to be a real image, because only the bytes are compared.
        byte[] bytes = "not really a jpeg".getBytes();
        Files.write(photo.toPath(), bytes);
        Answer answer = new Answer();
        HttpUtils.upload(Collections.singletonList(photo.getPath()), true, answer);
        UploadResp resp = JsonUtils.parseObject(answer.await(), UploadResp.class);
        assertTrue(resp.isSuccess());
        // The returned paths are relative, so the first one is joined to the resource server's
        // base before its bytes are fetched.
        URL stored = new URL(Urls.resource_server_url + resp.getPaths().get(0));
        assertArrayEquals(bytes, stored.openStream().readAllBytes());
    }

    @Test
    public void uploadOfTheSamePhotoTwiceSendsBoth() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "not really a jpeg".getBytes());
        Answer answer = new Answer();
        // Passing the same path twice still yields two stored paths, so the helper does not merge
        // duplicate entries.
        HttpUtils.upload(Arrays.asList(photo.getPath(), photo.getPath()), true, answer);
        assertEquals(2, JsonUtils.parseObject(answer.await(), UploadResp.class).getPaths().size());
    }
}
