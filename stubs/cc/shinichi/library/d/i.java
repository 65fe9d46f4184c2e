// Replacement for cc.shinichi.library's permission helper (class d.i), written for this app: only the member the app calls.
package cc.shinichi.library.d;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Runs an action once the given runtime permissions are granted. */
public class i {
    private static final AtomicInteger nextKey = new AtomicInteger();

    /** Runs action now if all permissions are granted; else toasts the rationale, asks, and runs it if all get granted. */
    public static void c(Activity activity, String rationale, Runnable action, String... permissions) {
        if (activity == null) return;
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            action.run();
            return;
        }
        Toast.makeText(activity, rationale, Toast.LENGTH_SHORT).show();
        if (!(activity instanceof ComponentActivity)) {
            ActivityCompat.requestPermissions(activity, permissions, 0);
            return;
        }
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register(
                "cc.shinichi.library.d.i#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) action.run();
                }));
        launcher.get().launch(permissions);
    }
}
