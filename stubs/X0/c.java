// Stand-in for the "next match" step of Kotlin's Regex.findAll, inlined by the shrinker. The
// matcher moves on, so a match is read before the next one is asked for.
package X0;

import java.util.regex.Matcher;

import kotlin.jvm.functions.Function1;

public final class c implements Function1 {
    public static final c i = new c();

    @Override
    public Object invoke(Object match) {
        Matcher matcher = ((a_2) match).a;
        return matcher.find() ? new a_2(matcher) : null;
    }
}
