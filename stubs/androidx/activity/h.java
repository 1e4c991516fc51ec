// Stand-in for AndroidX activity's lifecycle observer that ties the back dispatcher to its owner,
// under the name the shrinker gave it. Nothing in the app creates one.
package androidx.activity;

public final class h {
    public h(OnBackPressedDispatcher dispatcher, ComponentActivity owner) {
    }
}
