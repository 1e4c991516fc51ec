package fr.easypresence.easyconv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EasyConvDownloadBridgeTest {
    MainActivity activity = MainActivityTest.start();
    EasyConvDownloadBridge bridge = (EasyConvDownloadBridge) shadowOf(activity.webView).getJavascriptInterface("EasyConvAndroid");
    ShadowContentResolver resolver = shadowOf(activity.getContentResolver());

    void save(String data, String fileName) throws Exception {
        bridge.saveBase64File(data, fileName, "text/html");
        shadowOf(Looper.getMainLooper()).idle();
        bridge.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesTrustedPageDownload() throws Exception {
        byte[] content = "rapport".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        resolver.setNextDatabaseIdForInserts(0);
        resolver.registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), out);
        save("data:application/pdf;base64," + Base64.encodeToString(content, Base64.NO_WRAP), "../rapport.pdf");

        assertArrayEquals(content, out.toByteArray());
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("rapport.pdf", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("application/octet-stream", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(activity.getString(R.string.download_saved, "rapport.pdf"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesUntrustedPageAndBadData() throws Exception {
        activity.webView.loadUrl("https://other.example/");
        save("ZGF0YQ==", "a.txt");
        assertTrue(resolver.getInsertStatements().isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());

        activity.webView.loadUrl("https://webapp.example/");
        String failed = activity.getString(R.string.error_download_failed);
        for (String bad : new String[] {"data:text/plain;base64,", "A".repeat(6991531), "A".repeat(6991528)}) {
            ShadowToast.reset();
            save(bad, "a.txt");
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
        }
        assertTrue(resolver.getInsertStatements().isEmpty());
    }
}
