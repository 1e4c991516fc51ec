// Stand-in for Kotlin's setOf under the name the shrinker gave it; hands on to kotlin-stdlib.
package A;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class h {
    public static Set q0(Object[] elements) {
        return SetsKt.setOf(elements);
    }
}
