// Stand-in for the AndroidX activity base class under the name the shrinker gave it: i() is its
// back dispatcher, which gets the system back press and falls back to the platform's default back.
package f;

import android.app.Activity;

import androidx.activity.A_2;

public class h extends Activity {
    public final Lifecycle a = new Lifecycle();
    private final A_2 dispatcher = new A_2(() -> super.onBackPressed());

    public final A_2 i() {
        return dispatcher;
    }

    @Override
    public void onBackPressed() {
        dispatcher.c();
    }

    /** Stand-in for the activity's lifecycle: a() adds an observer, which nothing here watches. */
    public static final class Lifecycle {
        public void a(Object observer) {
        }
    }
}
