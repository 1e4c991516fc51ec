/*
 * Drives page loading for MainActivity's WebView in mode 0, and in any other mode acts as the
 * client of the temporary popup view that AppWebChromeClient creates with mode 1. In mode 0,
 * onPageStarted records the page URL when UrlUtils.isTrustedUrl accepts it, clears loadFailed and
 * shows progress. onReceivedError marks a failed main-frame load and swaps the web view for the
 * error container. onPageFinished hides progress, reveals the web view unless the load failed, and
 * injects a blob download hook. In mode 0 navigation requests are kept in the WebView, handed to
 * the activity or opened externally; in the other mode every request is forwarded to
 * handleIncomingUrl.
 */
package app.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import fr.easypresence.easyconv.MainActivity;

import java.util.Locale;

public final class AppWebViewClient extends WebViewClient {

    /**
     * A value of 0 selects the main-view behaviour; any other value only forwards navigations and
     * otherwise falls back to the default WebViewClient.
     */
    public final int mode;

    public final MainActivity activity;

    public AppWebViewClient(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (this.mode) {
            case 0:
                Q0.e_2.e(view, "view");
                Q0.e_2.e(url, "url");
                super.onPageFinished(view, url);
                MainActivity mainActivity = this.activity;
                ProgressBar progressBar = mainActivity.progressBar;
                if (progressBar == null) {
                    Q0.e_2.g("progressBar");
                    throw null;
                }
                progressBar.setVisibility(View.GONE);
                // onReceivedError sets loadFailed for a main-frame failure and
                // onPageStarted clears it, so a failed load keeps the error screen up instead of
                // the web view.
                if (!mainActivity.loadFailed) {
                    mainActivity.showWebView();
                }
                // The hook is installed only on pages whose URL isTrustedUrl accepts: https, no
                // user info, the configured site host, and port 443 or no port.
                if (UrlUtils.isTrustedUrl(url)) {
                    // Routes clicks on blob download links to the native bridge
                    String script = "(function() {\n"
                            + "  if (window.__easyConvAndroidBlobHooked) return;\n"
                            + "  window.__easyConvAndroidBlobHooked = true;\n"
                            + "  document.addEventListener(\"click\", function(ev) {\n"
                            + "    var a = ev.target && ev.target.closest ? ev.target.closest(\"a[download]\") : null;\n"
                            + "    if (!a || !a.href || a.href.indexOf(\"blob:\") !== 0) return;\n"
                            + "    if (!window.EasyConvAndroid || typeof window.EasyConvAndroid.saveBase64File !== \"function\") return;\n"
                            + "    ev.preventDefault();\n"
                            + "    var fileName = a.getAttribute(\"download\") || \"document\";\n"
                            + "    var blobUrl = a.href;\n"
                            + "    fetch(blobUrl).then(function(r) { return r.blob(); }).then(function(blob) {\n"
                            + "      var reader = new FileReader();\n"
                            + "      reader.onloadend = function() {\n"
                            + "        if (typeof reader.result === \"string\") {\n"
                            + "          window.EasyConvAndroid.saveBase64File(reader.result, fileName, blob.type || \"application/octet-stream\");\n"
                            + "        }\n"
                            + "      };\n"
                            + "      reader.readAsDataURL(blob);\n"
                            + "    }).catch(function() {});\n"
                            + "  }, true);\n"
                            + "})();";
                    // The window flag inside the script stops a second injection into the same
                    // document from adding another click listener. The listener runs in the
                    // capture phase and cancels the download link's default action. It then passes
                    // the blob as a data URL to saveBase64File, with the blob's type or
                    // application/octet-stream.
                    view.evaluateJavascript(script, null);
                }
                break;
            default:
                // Non-main modes keep only the default behaviour.
                super.onPageFinished(view, url);
                break;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (this.mode) {
            case 0:
                Q0.e_2.e(view, "view");
                Q0.e_2.e(url, "url");
                super.onPageStarted(view, url, favicon);
                // currentUrl is updated only for accepted URLs, so a navigation to another host
                // leaves the last accepted URL in place.
                if (UrlUtils.isTrustedUrl(url)) {
                    this.activity.currentUrl = url;
                }
                MainActivity mainActivity = this.activity;
                // Each new load clears the failure flag first, so an earlier error does not keep
                // the error screen up.
                mainActivity.loadFailed = false;
                ProgressBar progressBar = mainActivity.progressBar;
                if (progressBar == null) {
                    Q0.e_2.g("progressBar");
                    throw null;
                }
                progressBar.setVisibility(View.VISIBLE);
                ProgressBar progressBar2 = mainActivity.progressBar;
                if (progressBar2 != null) {
                    // A fixed starting value of 10 shows movement before onProgressChanged reports
                    // real progress.
                    progressBar2.setProgress(10);
                    return;
                } else {
                    Q0.e_2.g("progressBar");
                    throw null;
                }
            default:
                super.onPageStarted(view, url, favicon);
                break;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (this.mode) {
            case 0:
                Q0.e_2.e(view, "view");
                Q0.e_2.e(request, "request");
                Q0.e_2.e(error, "error");
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images or scripts are ignored; only a failure
                // of the main document switches to the error screen.
                if (request.isForMainFrame()) {
                    MainActivity mainActivity = this.activity;
                    mainActivity.loadFailed = true;
                    ProgressBar progressBar = mainActivity.progressBar;
                    if (progressBar == null) {
                        Q0.e_2.g("progressBar");
                        throw null;
                    }
                    progressBar.setVisibility(View.GONE);
                    View view2 = mainActivity.errorContainer;
                    if (view2 == null) {
                        Q0.e_2.g("errorContainer");
                        throw null;
                    }
                    view2.setVisibility(View.VISIBLE);
                    WebView webView = mainActivity.webView;
                    if (webView != null) {
                        // INVISIBLE keeps the web view's space in the layout, unlike GONE.
                        webView.setVisibility(View.INVISIBLE);
                        return;
                    } else {
                        Q0.e_2.g("webView");
                        throw null;
                    }
                }
                return;
            default:
                super.onReceivedError(view, request, error);
                break;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                Q0.e_2.e(view, "view");
                Q0.e_2.e(request, "request");
                Uri url = request.getUrl();
                // A request without a URL is cancelled by returning true.
                if (url == null) {
                    return true;
                }
                String uri = url.toString();
                Q0.e_2.d(uri, "toString(...)");
                // Accepted URLs return false, so the WebView loads them itself.
                if (UrlUtils.isTrustedUrl(uri)) {
                    return false;
                }
                // Other URLs that findFirstUrl can map to an app address, such as a room link in
                // the app's own scheme with a twelve-character code, are rebuilt on the configured
                // base URL and opened through the activity.
                String findFirstUrl = UrlUtils.findFirstUrl(uri);
                if (findFirstUrl != null) {
                    mainActivity.openUrl(findFirstUrl, true);
                    return true;
                }
                String scheme = url.getScheme();
                if (scheme == null) {
                    return true;
                }
                Locale ROOT = Locale.ROOT;
                // Lowercasing with Locale.ROOT makes the scheme check ignore case and the device
                // locale, so HTTPS matches https.
                String lowerCase = scheme.toLowerCase(ROOT);
                Q0.e_2.d(lowerCase, "toLowerCase(...)");
                // Each hash case is confirmed with equals, so only exactly http, https or mailto
                // reach openInBrowser. Any other scheme, for example tel or intent, is dropped by
                // returning true.
                switch (lowerCase.hashCode()) {
                    case 3213448:
                        if (!lowerCase.equals("http")) {
                            return true;
                        }
                        break;
                    case 99617003:
                        if (!lowerCase.equals("https")) {
                            return true;
                        }
                        break;
                    case -1081572750:
                        if (!lowerCase.equals("mailto")) {
                            return true;
                        }
                        break;
                    default:
                        return true;
                }
                mainActivity.openInBrowser(url);
                return true;
            default:
                // In the popup mode every request is forwarded to the activity, even one without a
                // URL (passed as null). The temporary view is then destroyed, so it never displays
                // a page.
                Q0.e_2.e(view, "tempView");
                Q0.e_2.e(request, "request");
                Uri url2 = request.getUrl();
                MainActivity.handleIncomingUrl(mainActivity, url2 != null ? url2.toString() : null);
                view.destroy();
                return true;
        }
    }
}
