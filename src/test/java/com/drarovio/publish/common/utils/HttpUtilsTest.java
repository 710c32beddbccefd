package com.drarovio.publish.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarovio.publish.AppTest;
import com.drarovio.publish.common.callback.HttpCallback;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.AreaInfoResp;
import com.drarovio.publish.struct.AssistantInfoResp;
import com.drarovio.publish.struct.UploadResp;

import org.junit.Test;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HttpUtilsTest extends AppTest {

    /** What the stand-in answered: the body, or "error". */
    private static class Answer implements HttpCallback {
        String body;

        @Override
        public void onSuccess(String result) {
            body = result;
        }

        @Override
        public void onError() {
            body = "error";
        }

        String await() {
            waitFor(() -> body != null);
            return body;
        }
    }

    @Test
    public void getParsesTheAreas() {
        Answer answer = new Answer();
        HttpUtils.get(Urls.Feast.area_all_url, answer);
        AreaInfoResp resp = JsonUtils.parseObject(answer.await(), AreaInfoResp.class);
        assertTrue(resp.isSuccess());
        AreaInfo city = resp.getData().get(0);
        assertEquals(1, city.getLevel());
        assertTrue(city.getChef_count() > 0);
    }

    @Test
    public void getSendsItsParams() {
        Map<String, String> params = new HashMap<>();
        params.put("feast_assistant_id", "3");
        Answer answer = new Answer();
        HttpUtils.get(params, Urls.Feast.assistant_token_url, answer);
        AssistantInfoResp resp = JsonUtils.parseObject(answer.await(), AssistantInfoResp.class);
        assertEquals(2, resp.getData().size());
    }

    @Test
    public void postSendsAFormAndGivesTheServersMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("feast_assistant_id", "999");
        Answer answer = new Answer();
        HttpUtils.postParams(params, Urls.Feast.area_token_url, answer);
        AreaInfoResp resp = JsonUtils.parseObject(answer.await(), AreaInfoResp.class);
        assertFalse(resp.isSuccess());
        assertEquals("助理不存在", resp.getMsg());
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
        byte[] bytes = "not really a jpeg".getBytes();
        Files.write(photo.toPath(), bytes);
        Answer answer = new Answer();
        HttpUtils.upload(Collections.singletonList(photo.getPath()), true, answer);
        UploadResp resp = JsonUtils.parseObject(answer.await(), UploadResp.class);
        assertTrue(resp.isSuccess());
        URL stored = new URL(Urls.resource_server_url + resp.getPaths().get(0));
        assertArrayEquals(bytes, stored.openStream().readAllBytes());
    }
}
