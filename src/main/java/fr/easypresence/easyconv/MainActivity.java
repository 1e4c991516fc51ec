package fr.easypresence.easyconv;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import app.web.AppWebChromeClient;
import app.web.AppWebViewClient;
import app.web.ExitBackCallback;
import app.web.UrlUtils;

/**
 * The app's one screen: a web view on the web site, with a progress bar and an error screen.
 */
public class MainActivity extends ComponentActivity {
    public static final String START_URL = "https://webapp.example/";
    private static final int FILE_CHOOSER_REQUEST = 1;

    public WebView webView;
    public ProgressBar progressBar;
    public View errorContainer;
    public String currentUrl = START_URL;
    /** True while the last main-frame load has failed; cleared when the next load starts. */
    public boolean loadFailed;
    public ValueCallback filePathCallback;
    public ActivityResultLauncher resultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        errorContainer = findViewById(R.id.errorContainer);
        findViewById(R.id.retryButton).setOnClickListener(v -> openUrl(currentUrl, false));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        webView.setWebViewClient(new AppWebViewClient(this, 0));
        webView.setWebChromeClient(new AppWebChromeClient(this));
        // The name is the one the script injected by AppWebViewClient calls.
        webView.addJavascriptInterface(new EasyConvDownloadBridge(this, () -> webView.getUrl()), "EasyConvAndroid");
        getOnBackPressedDispatcher().addCallback(new ExitBackCallback(this));
        resultLauncher = new ActivityResultLauncher(this, FILE_CHOOSER_REQUEST);

        String link = incomingLink(getIntent());
        if (UrlUtils.findFirstUrl(link) != null) {
            handleIncomingUrl(this, link);
        } else {
            openUrl(START_URL, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIncomingUrl(this, incomingLink(intent));
    }

    /** The shared text of a SEND intent, else the intent's link. */
    private static String incomingLink(Intent intent) {
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            return intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        return intent.getDataString();
    }

    /**
     * Opens an app link found in the text in the web view; another http, https or mailto URL goes
     * to the browser, and anything else is dropped.
     */
    public static void handleIncomingUrl(MainActivity activity, String url) {
        String appUrl = UrlUtils.findFirstUrl(url);
        if (appUrl != null) {
            activity.openUrl(appUrl, true);
            return;
        }
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "mailto".equalsIgnoreCase(scheme)) {
            activity.openInBrowser(uri);
        }
    }

    /** Loads the URL; with showNow the web view replaces the error screen at once. */
    public void openUrl(String url, boolean showNow) {
        if (showNow) {
            showWebView();
        }
        webView.loadUrl(url);
    }

    public void openInBrowser(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
            // No app can show it: the link is dropped.
        }
    }

    public void showWebView() {
        errorContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    /** The file picker's answer: several files come as ClipData items, one as the data URI. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) {
            return;
        }
        Uri[] uris = null;
        if (resultCode == RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = clipData.getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                uris = new Uri[] {data.getData()};
            }
        }
        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }
}
