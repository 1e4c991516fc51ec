// Stand-in for part of Kotlin's StringsKt under the name the shrinker gave it; hands on to kotlin-stdlib.
package X0;

import kotlin.text.StringsKt;

public final class n_2 {
    public static boolean Y(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The part after the last delimiter, or the whole string when there is none. */
    public static String Z(String text, char delimiter) {
        return StringsKt.substringAfterLast(text, delimiter, text);
    }

    /** Replaces every occurrence of target by "_". */
    public static String a0(String text, String target) {
        return StringsKt.replace(text, target, "_", false);
    }
}
