package fr.easypresence.easyconv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, as a user opens it, and prints what the screen
 * shows. Run: mvn -q test -Dtest=AppLauncher [-Dlink=URL | -Dtext=TEXT]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        String link = System.getProperty("link");
        String text = System.getProperty("text");
        Intent intent;
        if (text != null) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        } else if (link != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        System.out.println("web view loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("shown: " + (activity.errorContainer.getVisibility() == View.VISIBLE ? "error screen" : "web view"));
    }
}
