// Stand-in for AndroidX core's handler helper under the name the shrinker gave it.
package Y;

import android.os.Handler;
import android.os.Looper;

public final class k_2 {
    public static Handler a(Looper looper) {
        return Handler.createAsync(looper);
    }
}
