// Stand-in for AndroidX's OnBackPressedCallback: a is "enabled", c the enabled-changed callback
// (may stay null); the dispatcher (A_2) calls handleOnBackPressed().
package androidx.activity;

import kotlin.jvm.functions.Function0;

public abstract class OnBackPressedCallback {
    public boolean a;
    public Function0 c;

    public OnBackPressedCallback(boolean enabled) {
        this.a = enabled;
    }

    public abstract void handleOnBackPressed();
}
