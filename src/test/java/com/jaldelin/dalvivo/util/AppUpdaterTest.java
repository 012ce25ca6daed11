/*
 * Checks AppUpdater's flow against the test server. A /app/update.json answer offering version
 * 3.0.0 makes NormalHomeActivity, on start, or SetActivity, on a click of version_layout, show the
 * update dialog. Accepting downloads /app/Dalvivo.apk into FileUtil.getDownloadDir. The test then
 * expects either an installer intent or a deleted file, depending on whether the signer that
 * offer() gives the archive matches the installed package's. setUp serves the four-byte file and
 * sets the installed signature; offer() must run before the activity is built.
 */
package com.jaldelin.dalvivo.util;

import static backend.StandInServer.model;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import com.jaldelin.dalvivo.Host;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.ui.activity.NormalHomeActivity;
import com.jaldelin.dalvivo.ui.activity.SetActivity;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Four bytes that begin like a ZIP archive; the downloaded file must equal them byte for byte.
     */
    private final byte[] apk = {'P', 'K', 3, 4};
    private StandInServer server;
    private File saved;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        server.serve("/app/Dalvivo.apk", apk);
        saved = new File(FileUtil.getDownloadDir(app), "Dalvivo.apk");
        // The installed package's signature, which the downloaded archive's signer is compared
        // against.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b")};
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The server offers version 3.0.0; the downloaded file reads as a package of this name and signer. */
    private void offer(int forceUpdate, String signer) {
        server.on("/app/update.json", c -> model("appVersionInfo", model("versionName", "3.0.0", "changeLog", "新版本",
                "forceUpdate", forceUpdate, "url", server.url() + "/app/Dalvivo.apk")));
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature(signer)};
        // The package manager reports this PackageInfo for the saved path, so reading the
        // downloaded file yields the given package name and signer.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(saved.getAbsolutePath(), archive);
    }

    private Dialog updateDialog() throws Exception {
        // Waits for a dialog that holds version_num, since the latest dialog may be some other
        // dialog before the update check answers.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.version_num) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("3.0.0", ((TextView) dialog.findViewById(R.id.version_num)).getText().toString());
        return dialog;
    }

    @Test
    public void homeOffersTheUpdateAndAMatchingDownloadGoesToTheInstaller() throws Exception {
        offer(0, "0a0b");
        Robolectric.buildActivity(NormalHomeActivity.class).setup();
        updateDialog().findViewById(R.id.immediately_update).performClick();
        assertEquals("后台更新中，请稍候..", ShadowToast.getTextOfLatestToast());
        Intent[] install = new Intent[1];
        // Waits for the installer: an ACTION_VIEW intent for the APK MIME type whose content URI
        // uses the app's FileProvider authority.
        Host.idleUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.jaldelin.dalvivo.fileprovider", install[0].getData().getAuthority());
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void settingsChecksAndAnotherSignersDownloadIsDroppedAndASecondCheckWaits() throws Exception {
        offer(0, "ffff");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.version_layout).performClick();
        updateDialog().findViewById(R.id.immediately_update).performClick();
        // A signer of ffff does not match 0a0b, so the download is reported as failed and the
        // saved file is removed.
        Host.idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saved.exists());

        AppUpdater updater = new AppUpdater(set);
        // Two checks in a row: the second finds the first still running and only toasts that an
        // update is in progress.
        updater.checkForUpdate();
        updater.checkForUpdate();
        assertEquals("更新中,请稍后...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingAForcedUpdateEndsTheApp() throws Exception {
        offer(1, "0a0b");
        Robolectric.buildActivity(NormalHomeActivity.class).setup();
        Dialog dialog = updateDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.force_update_hint).getVisibility());
        // A SecurityManager whose checkExit throws turns System.exit into an exception the test
        // can catch. checkPermission allows everything else, and finally removes the manager so
        // later tests run normally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.cancel_update).performClick();
            fail("the app goes on");
        } catch (SecurityException e) {
            // A forced update that is cancelled ends the app with exit status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }
}
