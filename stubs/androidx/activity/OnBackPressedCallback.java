// Stand-in for AndroidX's OnBackPressedCallback: enabledChangedCallback may stay null; the
// dispatcher calls handleOnBackPressed() while isEnabled.
package androidx.activity;

import kotlin.jvm.functions.Function0;

public abstract class OnBackPressedCallback {
    /**
     * Setting this never invokes enabledChangedCallback, unlike AndroidX.
     */
    public boolean isEnabled;
    public Function0 enabledChangedCallback;

    public OnBackPressedCallback(boolean enabled) {
        this.isEnabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
