package fr.easypresence.easyconv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.BackPressResultCallback;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String ROOM = "https://webapp.example/r/abcdefghjk23";

    static ActivityController<MainActivity> launch(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static MainActivity start() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
    }

    static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    static String loaded(MainActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void launcherLoadsStartPage() {
        MainActivity activity = start();
        assertEquals("https://webapp.example/", loaded(activity));
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.errorContainer.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void appLinksOpenAtLaunchAndWhileRunning() {
        ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("easyconv://r/abcdefghjk23#x")));
        MainActivity activity = controller.get();
        assertEquals(ROOM + "#x", loaded(activity));

        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Rejoins-moi : https://webapp.example/r/zzzzzzzzzzzz/."));
        assertEquals("https://webapp.example/r/zzzzzzzzzzzz", loaded(activity));

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("easyconv://r/abcdefghjk21")));
        assertEquals("https://webapp.example/r/zzzzzzzzzzzz", loaded(activity));
    }

    @Test
    public void navigationPolicy() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, request("https://webapp.example/room.html", true)));

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("easyconv://r/abcdefghjk23", true)));
        assertEquals(ROOM, loaded(activity));
        assertNull(shadow.getNextStartedActivity());

        for (String external : new String[] {"http://other.example/", "mailto:a@b.example"}) {
            assertTrue(client.shouldOverrideUrlLoading(activity.webView, request(external, true)));
            Intent browser = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(external, browser.getDataString());
        }
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("intent://x#Intent;end", true)));
        assertNull(shadow.getNextStartedActivity());
        assertEquals(ROOM, loaded(activity));
    }

    @Test
    public void popUps() {
        MainActivity activity = start();
        WebView view = activity.webView;
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        Message message = Message.obtain(new android.os.Handler(), 0);
        WebView.WebViewTransport transport = view.new WebViewTransport();
        message.obj = transport;
        assertFalse(chrome.onCreateWindow(view, false, false, message));
        assertNull(transport.getWebView());

        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://other.example/a"));
        assertFalse(chrome.onCreateWindow(view, false, true, message));
        assertEquals("https://other.example/a", shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        assertTrue(chrome.onCreateWindow(view, false, true, message));
        WebView popUp = transport.getWebView();
        assertTrue(shadowOf(popUp).getWebViewClient().shouldOverrideUrlLoading(popUp, request("easyconv://r/abcdefghjk23", true)));
        assertEquals(ROOM, loaded(activity));
        assertTrue(shadowOf(popUp).wasDestroyCalled());
    }

    @Test
    public void loadingDisplay() {
        MainActivity activity = start();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        client.onPageStarted(activity.webView, "https://webapp.example/privacy", null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(10, activity.progressBar.getProgress());
        assertEquals("https://webapp.example/privacy", activity.currentUrl);
        client.onPageStarted(activity.webView, "https://other.example/", null);
        assertEquals("https://webapp.example/privacy", activity.currentUrl);

        chrome.onProgressChanged(activity.webView, 60);
        assertEquals(60, activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        chrome.onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        chrome.onProgressChanged(activity.webView, 30);
        client.onPageFinished(activity.webView, "https://webapp.example/privacy");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
    }

    @Test
    public void loadFailureAndRetry() {
        MainActivity activity = start();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "offline"; }
        };
        client.onPageStarted(activity.webView, "https://webapp.example/terms", null);
        client.onReceivedError(activity.webView, request("https://webapp.example/a.css", false), error);
        assertEquals(View.GONE, activity.errorContainer.getVisibility());
        client.onReceivedError(activity.webView, request("https://webapp.example/terms", true), error);
        client.onPageFinished(activity.webView, "https://webapp.example/terms");
        assertEquals(View.VISIBLE, activity.errorContainer.getVisibility());
        assertEquals(View.INVISIBLE, activity.webView.getVisibility());

        activity.webView.loadUrl("about:blank");
        activity.findViewById(R.id.retryButton).performClick();
        assertEquals("https://webapp.example/terms", loaded(activity));
        client.onPageStarted(activity.webView, "https://webapp.example/terms", null);
        client.onPageFinished(activity.webView, "https://webapp.example/terms");
        assertEquals(View.GONE, activity.errorContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
    }

    static Object[] picked;

    static WebChromeClient.FileChooserParams params(int mode, String... types) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return mode; }
            public String[] getAcceptTypes() { return types; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    @Test
    public void fileUpload() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        ValueCallback<Uri[]> callback = uris -> picked = uris;

        assertTrue(chrome.onShowFileChooser(activity.webView, callback, params(WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE, "image/*", "", "application/pdf")));
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("*/*", pick.getType());
        assertArrayEquals(new String[] {"image/*", "application/pdf"}, pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        Uri first = Uri.parse("content://docs/1");
        Uri second = Uri.parse("content://docs/2");
        Intent result = new Intent();
        ClipData clip = ClipData.newRawUri("", first);
        clip.addItem(new ClipData.Item(second));
        result.setClipData(clip);
        shadow.receiveResult(chooser, Activity.RESULT_OK, result);
        assertArrayEquals(new Uri[] {first, second}, picked);
        assertNull(activity.filePathCallback);

        chrome.onShowFileChooser(activity.webView, callback, params(WebChromeClient.FileChooserParams.MODE_OPEN, "image/png"));
        chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals("image/png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(first));
        assertArrayEquals(new Uri[] {first}, picked);

        chrome.onShowFileChooser(activity.webView, callback, params(WebChromeClient.FileChooserParams.MODE_OPEN));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(picked);
        assertNull(activity.filePathCallback);
    }

    @Test
    public void backButton() {
        MainActivity activity = start();
        ShadowWebView web = shadowOf(activity.webView);

        activity.onBackPressed();
        assertTrue(web.getLastEvaluatedJavascript().contains("dialog[open]"));
        web.setCanGoBack(true);
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"closed\"");
        assertEquals(0, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"\"");
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        web.setCanGoBack(false);
        activity.onBackPressed();
        BackPressResultCallback callback = (BackPressResultCallback) web.getLastEvaluatedJavascriptCallback();
        callback.onReceiveValue(null);
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
        assertTrue(callback.backCallback.isEnabled);
    }
}
