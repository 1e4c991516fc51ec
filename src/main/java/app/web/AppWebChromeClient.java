/*
 * Handles three WebView chrome events for MainActivity: new-window requests, load progress and
 * file chooser requests. Popup requests become a URL handed to MainActivity.handleIncomingUrl,
 * either taken directly from the touched link or obtained through a temporary WebView whose
 * AppWebViewClient, in mode 1, forwards the navigation. Progress updates drive the activity's
 * progressBar. File chooser requests are stored in the activity's filePathCallback field and
 * launched through its resultLauncher; an earlier callback is answered before it is replaced, so
 * the activity keeps at most one pending chooser callback.
 */
package app.web;

import kotlin.text.StringsKt;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;

import fr.easypresence.easyconv.MainActivity;
import fr.easypresence.easyconv.R;

import java.util.ArrayList;

public final class AppWebChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public AppWebChromeClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        Object transportObj;
        Q0.e_2.e(webView, "view");
        // Windows that were not opened by a user gesture are refused; returning false tells
        // WebView that no window was created.
        if (!isUserGesture) {
            return false;
        }
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        Q0.e_2.d(hitTestResult, "getHitTestResult(...)");
        // For a tapped link the hit test extra holds the link target, so a non-blank value goes
        // straight to the activity and no window is created.
        String extra = hitTestResult.getExtra();
        MainActivity mainActivity = this.activity;
        if (extra != null && !StringsKt.isBlank(extra)) {
            MainActivity.handleIncomingUrl(mainActivity, extra);
            return false;
        }
        if (resultMsg != null) {
            transportObj = resultMsg.obj;
        } else {
            transportObj = null;
        }
        // The popup can only be attached through the transport object carried in resultMsg.obj;
        // without one there is nothing to give the new view to.
        WebView.WebViewTransport webViewTransport = transportObj instanceof WebView.WebViewTransport ? (WebView.WebViewTransport) transportObj : null;
        if (webViewTransport == null) {
            return false;
        }
        // Throwaway view that only captures the target URL of the popup
        WebView popupView = new WebView(mainActivity);
        popupView.setWebViewClient(new AppWebViewClient(mainActivity, 1));
        // Attaching the view and sending the message completes the window creation; the mode-1
        // client of popupView then forwards the URL it is asked to load and destroys the view.
        webViewTransport.setWebView(popupView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        Q0.e_2.e(webView, "view");
        super.onProgressChanged(webView, newProgress);
        // Only progress from 1 to 99 shows the bar. A value of 0 or 100 falls through and hides
        // it, so 40 shows the bar at 40 while 100 hides it.
        if (1 <= newProgress && newProgress < 100) {
            ProgressBar progressBar = this.activity.progressBar;
            if (progressBar == null) {
                Q0.e_2.g("progressBar");
                throw null;
            }
            progressBar.setVisibility(View.VISIBLE);
            ProgressBar progressBar2 = this.activity.progressBar;
            if (progressBar2 != null) {
                progressBar2.setProgress(newProgress);
                return;
            } else {
                Q0.e_2.g("progressBar");
                throw null;
            }
        }
        ProgressBar progressBar3 = this.activity.progressBar;
        if (progressBar3 != null) {
            progressBar3.setVisibility(View.GONE);
        } else {
            Q0.e_2.g("progressBar");
            throw null;
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        String[] acceptedTypes;
        Intent createChooser;
        String mimeType;
        Q0.e_2.e(webView, "webView");
        Q0.e_2.e(filePathCallback, "filePathCallback");
        Q0.e_2.e(fileChooserParams, "fileChooserParams");
        MainActivity mainActivity = this.activity;
        // An earlier chooser request that was never answered is completed with null before its
        // callback is replaced, so that page is not left waiting.
        ValueCallback previousCallback = mainActivity.filePathCallback;
        if (previousCallback != null) {
            previousCallback.onReceiveValue(null);
        }
        mainActivity.filePathCallback = filePathCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes != null) {
            ArrayList arrayList = new ArrayList();
            for (String type : acceptTypes) {
                Q0.e_2.b(type);
                if (!StringsKt.isBlank(type)) {
                    arrayList.add(type);
                }
            }
            acceptedTypes = (String[]) arrayList.toArray(new String[0]);
        } else {
            acceptedTypes = null;
        }
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        if (acceptedTypes != null && acceptedTypes.length == 1) {
            mimeType = acceptedTypes[0];
        } else {
            mimeType = "*/*";
        }
        intent.setType(mimeType);
        if (acceptedTypes != null && acceptedTypes.length > 1) {
            intent.putExtra("android.intent.extra.MIME_TYPES", acceptedTypes);
        }
        // Multiple selection is allowed only when the page asked for MODE_OPEN_MULTIPLE.
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
        try {
            ActivityResultLauncher launcher = mainActivity.resultLauncher;
            createChooser = Intent.createChooser(intent, mainActivity.getString(R.string.file_select));
            Q0.e_2.d(createChooser, "createChooser(...)");
            // Returning true after the launch means the page's callback stays in filePathCallback
            // until a chooser result is delivered.
            launcher.launch(createChooser);
            return true;
        } catch (ActivityNotFoundException unused) {
            ValueCallback pendingCallback = mainActivity.filePathCallback;
            if (pendingCallback != null) {
                pendingCallback.onReceiveValue(null);
            }
            mainActivity.filePathCallback = null;
            return false;
        }
    }
}
