/*
 * Checks the two request styles against a StandInServer started in setUp. Each test fires a
 * request, then await idles the main looper until one of three one-slot arrays is filled: by the
 * success listener, by the ApiResult callback or by a ResponseError handler. Because await returns
 * as soon as any slot is set, a test clears the slot it reads before sending the next request.
 * Stopping the server partway through a test turns the requests that follow into network failures.
 */
package com.jaldelin.dalvivo.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.volley.Response;
import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.core.network.ResponseError;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.PrefsHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInServer;

/** DalviVoApi (style 1) and RemoteApi (style 2) through the queue that DalviVoApp makes. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private StandInServer server;
    private Activity activity;
    /**
     * One-element arrays let the lambdas below write their result where the test can read it.
     */
    private final ResponseEntity[] answer = new ResponseEntity[1];
    private final ApiResult[] failed = new ApiResult[1];
    private final ResponseError[] error = new ResponseError[1];
    private final Response.Listener<ResponseEntity> listener = r -> answer[0] = r;
    private final ResultCallback callback = r -> failed[0] = r;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        // A bare Activity only serves as the context the API calls take; get builds it without
        // running its lifecycle.
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void await() throws Exception {
        Host.idleUntil(() -> answer[0] != null || failed[0] != null || error[0] != null);
    }

    @Test
    public void remoteApiLogsInAndDalviVoApiSendsTheToken() throws Exception {
        RemoteApi.sendSmsCode(activity, "13800001234", listener, callback);
        await();
        // Cleared so the next await waits for the login answer instead of returning on the SMS
        // one.
        answer[0] = null;
        RemoteApi.login(activity, "13800001234", "1234", listener, callback);
        await();
        String token = (String) answer[0].modelData.get("token");
        assertEquals("android", server.last("/user/login.json").query.get("os"));

        // The token saved to preferences is the one the later assertion expects on the
        // tokenValidate call.
        PrefsHelper.putString(activity, PrefsHelper.PrefKey.USER_TOKEN, token);
        answer[0] = null;
        DalviVoApi.validateToken(activity, listener, e -> { });
        await();
        assertEquals("13800001234", ((Map) answer[0].modelData.get("userInfo")).get("sim"));
        assertEquals(token, server.last("/user/tokenValidate.json").token());
        assertEquals("android", server.last("/user/tokenValidate.json").query.get("os"));
    }

    @Test
    public void remoteApiErrorCodesAndNetworkFailuresReachTheCallback() throws Exception {
        PrefsHelper.putString(activity, PrefsHelper.PrefKey.USER_TOKEN, "expired");
        RemoteApi.validateToken(activity, listener, callback);
        await();
        // Code 1003 comes back through the callback with success true, unlike the network failure
        // below.
        assertEquals(1003, failed[0].code);
        assertTrue(failed[0].success);

        // With the server stopped the request cannot connect, and the callback gets code -1000
        // with success false.
        server.stop();
        failed[0] = null;
        RemoteApi.sendSmsCode(activity, "13800001234", listener, callback);
        await();
        assertEquals(-1000, failed[0].code);
        assertFalse(failed[0].success);
    }

    @Test
    public void orderApiTellsServerCodesFromNetworkFailures() throws Exception {
        // Installs an answer for /car/light.json; the test then expects code 1003 with hasResponse
        // true.
        server.on("/car/light.json", c -> StandInServer.model("sim", server.user(c).get("sim")));
        OrderApi.findCar(activity, "7", listener, e -> error[0] = e);
        await();
        assertEquals(1003, error[0].code);
        assertTrue(error[0].hasResponse);

        server.stop();
        error[0] = null;
        OrderApi.findCar(activity, "7", listener, e -> error[0] = e);
        await();
        // In the ResponseError style, hasResponse false marks the network failure.
        assertFalse(error[0].hasResponse);
        // This check reads the call the server logged while it was still running.
        assertEquals("7", server.last("/car/light.json").params.get("orderId"));
    }

    @Test
    public void multiFileUploadSendsEachFileUnderItsName() throws Exception {
        File front = File.createTempFile("front", ".jpg");
        File back = File.createTempFile("back", ".jpg");
        // Contents of 2 bytes and 1 byte make the two files differ in size.
        Files.write(front.toPath(), new byte[]{1, 2});
        Files.write(back.toPath(), new byte[]{3});
        RemoteApi.uploadSimImages(activity, "13800001234", Arrays.asList("cardImg_F", "cardImg_B"),
                Arrays.asList(front, back), listener, callback);
        await();
        StandInServer.Call call = server.last("/asyncUpload.json");
        // The files arrive in the order given, each paired with its part name and its file name.
        assertArrayEquals(new String[]{"cardImg_F", front.getName()}, call.files.get(0));
        assertArrayEquals(new String[]{"cardImg_B", back.getName()}, call.files.get(1));
        assertEquals("13800001234", call.params.get("sim"));
    }
}
