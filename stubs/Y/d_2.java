// Stand-in for a string helper that the shrinker added: joins two strings.
package Y;

public final class d_2 {
    public static String d(String first, String second) {
        return first + second;
    }
}
