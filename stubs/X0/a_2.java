// Stand-in for Kotlin's regex match result under the name the shrinker gave it: a is its matcher.
package X0;

import java.util.regex.Matcher;

public final class a_2 {
    public final Matcher a;

    public a_2(Matcher matcher) {
        this.a = matcher;
    }
}
