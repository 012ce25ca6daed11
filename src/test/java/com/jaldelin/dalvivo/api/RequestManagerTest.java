package com.jaldelin.dalvivo.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.core.request.FileUploadRequest;
import com.jaldelin.dalvivo.core.request.GenericFileUploadRequest;
import com.jaldelin.dalvivo.core.request.JsonEntityRequest;
import com.jaldelin.dalvivo.entity.ResponseEntity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.StandInServer;

// A plain Application until DalviVoApp compiles; the queue is the same one DalviVoApp.onCreate makes.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private StandInServer server;
    private final ResponseEntity[] answer = new ResponseEntity[1];
    private final VolleyError[] error = new VolleyError[1];
    private final Response.Listener<ResponseEntity> listener = r -> answer[0] = r;
    private final Response.ErrorListener errorListener = e -> error[0] = e;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        RequestManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RequestManager.getInstance().stop();
        server.stop();
    }

    private ResponseEntity post(String url, String token, String... keyValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        answer[0] = null;
        RequestManager.getInstance().addRequest(new JsonEntityRequest(url, params,
                Collections.singletonMap("Authorization", token), listener, errorListener));
        Host.idleUntil(() -> answer[0] != null || error[0] != null);
        return answer[0];
    }

    @Test
    public void requestsGoToTheSetHostAndTheListenerGetsTheParsedAnswer() throws Exception {
        assertEquals(200, post(ApiUrls.smsCodeUrl, "", "sim", "13800001234").code);
        ResponseEntity login = post(ApiUrls.loginUrl, "", "sim", "13800001234", "code", "1234");
        assertEquals(200, login.code);
        assertEquals("13800001234", ((Map) login.modelData.get("userInfo")).get("sim"));

        String token = (String) login.modelData.get("token");
        assertEquals(200, post(ApiUrls.tokenValidateUrl, token).code);
        assertEquals(token, server.last("/user/tokenValidate.json").token());
    }

    @Test
    public void errorCodesReachTheListenerAndHttpFailuresTheErrorListener() throws Exception {
        ResponseEntity expired = post(ApiUrls.tokenValidateUrl, "unknown");
        assertEquals(ResponseEntity.TOKEN_FAIL, expired.code);
        assertEquals("登录已失效，请重新登录", expired.desc);
        assertEquals(1002, post(ApiUrls.loginUrl, "", "sim", "13800001234", "code", "0000").code);

        assertEquals(null, post(ApiUrls.baseUrl + "no/such.json", ""));
        assertEquals(404, error[0].networkResponse.statusCode);
    }

    @Test
    public void uploadsArriveUnderTheirFieldNamesAndAreServedBack() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 0, 13, 10, 45, 45});
        File back = File.createTempFile("back", ".jpg");
        Files.write(back.toPath(), new byte[]{1, 2, 3});
        RequestManager.getInstance().addRequest(new FileUploadRequest(ApiUrls.asyncUploadUrl,
                Collections.singletonMap("sim", "13800001234"), null, Arrays.asList(photo, back), listener, errorListener));
        Host.idleUntil(() -> answer[0] != null || error[0] != null);

        StandInServer.Call call = server.last("/asyncUpload.json");
        assertEquals("13800001234", call.params.get("sim"));
        assertArrayEquals(new String[]{"file", photo.getName()}, call.files.get(0));
        assertArrayEquals(new String[]{"file", back.getName()}, call.files.get(1));
        try (InputStream in = new URL(answer[0].modelData.get("url").toString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), readAll(in));
        }

        answer[0] = null;
        RequestManager.getInstance().addRequest(new GenericFileUploadRequest<ResponseEntity>(ApiUrls.orderUploadUrl,
                Collections.singletonMap("orderId", "42"), null, back, new Response.Listener<ResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity response) {
                        answer[0] = response;
                    }
                }, errorListener));
        Host.idleUntil(() -> answer[0] != null || error[0] != null);
        assertEquals("42", server.last("/orderUpload.json").params.get("orderId"));
        assertFalse(answer[0].modelData.get("filePath").toString().isEmpty());
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) out.write(b);
        return out.toByteArray();
    }
}
