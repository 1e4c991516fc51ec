// Stand-in for the first step of Kotlin's Regex.findAll, inlined by the shrinker: the first match
// at or after start, or null.
package X0;

import java.util.regex.Matcher;

import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0 {
    private final d_2 regex;
    private final CharSequence input;
    private final int start;

    public b_2(d_2 regex, CharSequence input, int start) {
        this.regex = regex;
        this.input = input;
        this.start = start;
    }

    @Override
    public Object invoke() {
        Matcher matcher = regex.a.matcher(input);
        return matcher.find(start) ? new a_2(matcher) : null;
    }
}
