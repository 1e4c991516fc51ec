package app.web;

import androidx.activity.OnBackPressedCallback;

import fr.easypresence.easyconv.MainActivity;

/**
 * Handles the back button: the page first gets the chance to close what it has open, and
 * BackPressResultCallback falls back to native navigation when it did not.
 */
public final class ExitBackCallback extends OnBackPressedCallback {
    /** Closes an open dialog and answers "closed" if there was one. */
    static final String CLOSE_SCRIPT = "(function() {\n"
            + "  var d = document.querySelector(\"dialog[open]\");\n"
            + "  if (!d) return \"\";\n"
            + "  d.close();\n"
            + "  return \"closed\";\n"
            + "})();";

    public final MainActivity activity;

    public ExitBackCallback(MainActivity mainActivity) {
        super(true);
        this.activity = mainActivity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.webView.evaluateJavascript(CLOSE_SCRIPT, new BackPressResultCallback(activity, this));
    }
}
