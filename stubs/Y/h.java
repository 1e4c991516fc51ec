// Stand-in for AndroidX profileinstaller's deferred task under the name the shrinker gave it; the
// app installs no profile, so it does nothing.
package Y;

import android.content.Context;

public final class h implements Runnable {
    public h(Context context, int mode) {
    }

    @Override
    public void run() {
    }
}
