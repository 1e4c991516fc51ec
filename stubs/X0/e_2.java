// Stand-in for part of Kotlin's StringsKt under the name the shrinker gave it; hands on to kotlin-stdlib.
package X0;

import kotlin.text.StringsKt;

public final class e_2 {
    public static boolean b0(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** The part after the last '.', or missing when there is none. */
    public static String f0(String text, String missing) {
        return StringsKt.substringAfterLast(text, '.', missing);
    }

    public static String g0(String text, int count) {
        return StringsKt.take(text, count);
    }

    public static CharSequence h0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String i0(String text, char... chars) {
        return StringsKt.trim(text, chars);
    }

    public static String j0(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }
}
