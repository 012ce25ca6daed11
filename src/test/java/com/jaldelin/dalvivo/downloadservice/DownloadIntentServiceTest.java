/*
 * Runs DownloadIntentService against a local JDK HttpServer and checks the per-item result codes
 * in its final broadcast and the effect on the files. Four beans cover an empty URL, a skip flag
 * on an existing file, a served path and an unserved path. enqueueList produces the service
 * intent, which the test then handles on its own thread by calling onHandleIntent directly.
 */
package com.jaldelin.dalvivo.downloadservice;

import static com.jaldelin.dalvivo.downloadservice.DownloadConstants.DownloadResult.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jaldelin.dalvivo.util.FileUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadIntentServiceTest {

    /**
     * Builds a bean with only URL, save path and skip flag set; the builder's other fields keep
     * their defaults.
     */
    private static DownloadBean bean(String url, File file, boolean skip) {
        return new DownloadBean.Builder().setUrl(url).setSavePath(file.getPath()).setSkip(skip).build();
    }

    @Test
    public void iconListIsDownloadedAndEachResultBroadcast() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back with getAddress().getPort() to
        // build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /icon.png has a handler, so requests for other paths get the server's default
        // not-found reply, which is the failure case below.
        server.createContext("/icon.png", exchange -> {
            byte[] body = "icon".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            File kept = new File(app.getCacheDir(), "kept.png");
            File icon = new File(app.getCacheDir(), "icon.png");
            // Both files hold "old" beforehand, so the asserts can tell an overwritten file from
            // an untouched one.
            FileUtils.writeStringToFile(kept, "old");
            FileUtils.writeStringToFile(icon, "old");
            List<DownloadBean> list = Arrays.asList(
                    bean("", new File(app.getCacheDir(), "none.png"), false),
                    bean(base + "/kept.png", kept, true),
                    bean(base + "/icon.png", icon, false),
                    bean(base + "/missing.png", new File(app.getCacheDir(), "missing.png"), false));

            DownloadIntentService.enqueueList(app, list);
            Intent started = shadowOf(app).getNextStartedService();
            // Calling onHandleIntent directly processes the whole list before the broadcasts are
            // read.
            Robolectric.buildService(DownloadIntentService.class, started).create().get().onHandleIntent(started);

            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            // The last broadcast is taken as the completion one; earlier broadcasts are not
            // checked.
            Intent done = sent.get(sent.size() - 1);
            assertEquals(DownloadConstants.ACTION_DOWNLOAD_COMPLETE, done.getAction());
            List<DownloadBean> results = done.getParcelableArrayListExtra(DownloadConstants.KEY_DOWNLOAD_LIST);
            // Results keep the list order: the empty URL gives PARAMS, the skipped existing file
            // counts as SUCCESS, the served icon gives SUCCESS and the unserved path gives
            // FAILURE.
            assertEquals(Arrays.asList(PARAMS, SUCCESS, SUCCESS, FAILURE), Arrays.asList(results.get(0).getResult(),
                    results.get(1).getResult(), results.get(2).getResult(), results.get(3).getResult()));
            // The skip flag left the existing file alone, while icon.png was replaced by the four
            // bytes the handler sends.
            assertEquals("old", FileUtils.readFileToString(kept.getPath()));
            assertEquals("icon", FileUtils.readFileToString(icon.getPath()));
        } finally {
            // stop(0) shuts the server without waiting, and it sits in finally so a failed assert
            // does not leave the port bound.
            server.stop(0);
        }
    }
}
