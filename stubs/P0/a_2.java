// Stand-in for Kotlin's Function0 under the name the shrinker gave it: a() is invoke().
package P0;

public interface a_2 {
    Object a();
}
