// Stand-in for AndroidX core's font request callback under the name the shrinker gave it: h() is
// called with the retrieved typeface. Nothing in the app creates one.
package z;

import android.graphics.Typeface;

public abstract class b_2 {
    public abstract void h(Typeface typeface);
}
