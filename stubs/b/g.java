// Stand-in for AndroidX's ActivityResultLauncher under the name the shrinker gave it: Y() starts
// the intent for a result, which reaches the activity's onActivityResult under requestCode.
package b;

import android.app.Activity;
import android.content.Intent;

public final class g {
    private final Activity activity;
    private final int requestCode;

    public g(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void Y(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
