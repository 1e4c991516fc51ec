/*
 * Packs five unrelated small jobs into one Runnable: mode chooses the job, and params and params2
 * are cast to the types that job expects. The constructor takes params first, the mode second and
 * params2 last, so a mode paired with the wrong arguments fails with a ClassCastException when
 * run. Mode 0 shows a long toast on the bridge's context, mode 1 schedules a delayed task on the
 * main looper, mode 2 registers a lifecycle observer, mode 3 runs a wrapped runnable, and any
 * other mode hands a Typeface to params.
 */
package app.web;

import Y.k_2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.n_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import f.l_2;

import fr.easypresence.easyconv.EasyConvDownloadBridge;

import java.util.Random;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object params;
    public final Object params2;

    public DispatchRunnable(Object obj, int i, Object obj2) {
        this.mode = i;
        this.params = obj;
        this.params2 = obj2;
    }

    @Override
    public final void run() {
        Object obj2 = this.params2;
        Object obj = this.params;
        switch (this.mode) {
            case 0: {
                EasyConvDownloadBridge easyConvDownloadBridge = (EasyConvDownloadBridge) obj;
                Q0.e_2.e(easyConvDownloadBridge, "this$0");
                String message = (String) obj2;
                Q0.e_2.e(message, "$message");
                Toast.makeText(easyConvDownloadBridge.context, message, Toast.LENGTH_LONG).show();
                return;
            }
            case 1: {
                ((ProfileInstallerInitializer) obj).getClass();
                // From API 28 the main-looper handler comes from k_2.a; earlier versions use a
                // plain Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? k_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the random part is 0 to 999 and the task runs 5000
                // to 5999 ms later.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new Y.h((Context) obj2, 0), delay + 5000);
                return;
            }
            case 2: {
                ComponentActivity owner = (ComponentActivity) obj;
                OnBackPressedDispatcher target = (OnBackPressedDispatcher) obj2;
                int ignored = n_2.s;
                androidx.activity.h task = new androidx.activity.h(target, owner);
                // The task is only registered here and receives the owner's lifecycle events from
                // then on.
                owner.lifecycle.addObserver(task);
                return;
            }
            case 3: {
                Runnable runnable = (Runnable) obj2;
                l_2 executor = (l_2) obj;
                executor.getClass();
                // The finally block calls the executor's a() even when the runnable throws, and
                // the exception still propagates.
                try {
                    runnable.run();
                } finally {
                    executor.a();
                }
                return;
            }
            default:
                ((z.b_2) obj).h((Typeface) obj2);
                return;
        }
    }
}
