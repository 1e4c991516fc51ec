// Stand-in for AndroidX's ComponentActivity, the activity base class: getOnBackPressedDispatcher()
// gets the system back press and falls back to the platform's default back.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
    public final Lifecycle lifecycle = new Lifecycle();
    private final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return dispatcher;
    }

    @Override
    public void onBackPressed() {
        dispatcher.onBackPressed();
    }

    /** Stand-in for the activity's lifecycle: nothing here watches its observers. */
    public static final class Lifecycle {
        /**
         * Observers are dropped here, unlike AndroidX's Lifecycle, which keeps and notifies them.
         */
        public void addObserver(Object observer) {
        }
    }
}
