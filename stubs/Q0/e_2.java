// Stand-in for Kotlin's Intrinsics under the name the shrinker gave it; hands on to kotlin-stdlib.
// The name stays: its calls fill 64 of the first commit's lines, more than a tidy may change.
package Q0;

import kotlin.jvm.internal.Intrinsics;

public final class e_2 {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void g(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
