// Stand-in for Kotlin's Regex under the name the shrinker gave it: a is its compiled pattern.
package X0;

import java.util.regex.Pattern;

public final class d_2 {
    public final Pattern a;

    public d_2(Pattern pattern) {
        this.a = pattern;
    }

    /** The room code: twelve characters of a-z and 2-9. */
    public d_2() {
        this(Pattern.compile("[a-z2-9]{12}"));
    }
}
