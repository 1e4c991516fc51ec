// Stand-in for Kotlin's generated sequence (generateSequence(seed, next)) under the name the
// shrinker gave it; hands on to kotlin-stdlib, asking the seed for the first value at once.
package W0;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class c implements Sequence<Object> {
    private final Sequence<Object> sequence;

    public c(Function0<Object> seed, Function1<Object, Object> next) {
        this.sequence = SequencesKt.generateSequence(seed.invoke(), next);
    }

    @Override
    public Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
