// Stand-in for an AndroidX activity internal under the name the shrinker gave it: only s is read.
package androidx.activity;

public final class n_2 {
    public static int s;
}
