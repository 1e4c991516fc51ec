/*
 * Completes a back press once a JavaScript result string arrives. A result containing "closed"
 * means nothing more is done. Otherwise the WebView goes back in its history, or, with no history
 * left, the back press is passed on past backCallback.
 */
package app.web;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import fr.easypresence.easyconv.MainActivity;

public final class BackPressResultCallback implements ValueCallback {

    public final MainActivity activity;

    public final ExitBackCallback backCallback;

    public BackPressResultCallback(MainActivity mainActivity, ExitBackCallback exitBackCallback) {
        this.activity = mainActivity;
        this.backCallback = exitBackCallback;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        MainActivity mainActivity = this.activity;
        Q0.e_2.e(mainActivity, "this$0");
        ExitBackCallback callback = this.backCallback;
        Q0.e_2.e(callback, "this$1");
        // The contains check is case-sensitive, and a null result counts as not closed.
        if (result == null || !StringsKt.contains(result, "closed", false)) {
            WebView webView = mainActivity.webView;
            if (webView == null) {
                Q0.e_2.g("webView");
                throw null;
            }
            if (webView.canGoBack()) {
                WebView webView2 = mainActivity.webView;
                if (webView2 != null) {
                    webView2.goBack();
                    return;
                } else {
                    Q0.e_2.g("webView");
                    throw null;
                }
            }
            // Disable this callback so the default back handling runs, then re-enable it
            callback.isEnabled = false;
            Function0 enabledCallback = callback.enabledChangedCallback;
            if (enabledCallback != null) {
                enabledCallback.invoke();
            }
            // Without disabling first, the dispatcher could route this press straight back into
            // backCallback. enabledChangedCallback, if set, is invoked after each change so its
            // listener sees the new state.
            mainActivity.getOnBackPressedDispatcher().onBackPressed();
            callback.isEnabled = true;
            Function0 enabledCallback2 = callback.enabledChangedCallback;
            if (enabledCallback2 != null) {
                enabledCallback2.invoke();
            }
        }
    }
}
