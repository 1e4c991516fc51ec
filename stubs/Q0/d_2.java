// Stand-in for Kotlin's function-object base under the name the shrinker gave it.
package Q0;

public abstract class d_2 {
}
