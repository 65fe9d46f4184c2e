/*
 * Starts the app as a launcher would and checks MainActivity's tab bar and fragments, also across
 * a recreate. The first test gets the launch intent from the package manager, so whichever
 * activity the manifest marks as launcher is built. It then checks the four labels and that Home
 * is the first fragment, and renders the decor view into a PNG. The second test follows one
 * controller through a recreate and then a tap on every label. After each step it requires at most
 * one fragment of each tab kind and exactly one of them visible, and that one must match the
 * checked button.
 */
package he.chu.yang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import he.chu.yang.activity.MainActivity;
import he.chu.yang.fragment.HomeFragment;
import he.chu.yang.fragment.MineFragment;
import he.chu.yang.fragment.Tab2Fragment;
import he.chu.yang.fragment.Tab3Fragment;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import qfn.hovpha.mijwyh.R;

/**
 * The start: opens the launcher activity that the manifest names, through App, as a device
 * would, and writes what the screen shows to target/screen.png.
 */
public class StartTest extends DeviceTestCase {

    @Test
    public void startOpensTheFourTabsOnHome() throws Exception {
        // The cast fails unless the manifest's application class is App.
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        settle();

        RadioGroup tabs = activity.findViewById(R.id.rg_tabs);
        String[] labels = {"首页", "绘画", "拼图", "我的"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((RadioButton) tabs.getChildAt(i)).getText().toString());
            assertTrue(tabs.getChildAt(i).isShown());
        }
        // Index 0 of the fragment list must be the Home fragment.
        assertTrue(((MainActivity) activity).getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be
        // measured at this point.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void recreationKeepsOneSetOfTabsWithTheCheckedOneShown() {
        // Mine, the fourth tab, is checked before the recreate, so the pass with i = -1 sees
        // whatever state recreation restored.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioGroup) controller.get().findViewById(R.id.rg_tabs)).getChildAt(3).performClick();
        settle();
        controller.recreate();
        settle();
        RadioGroup tabs = controller.get().findViewById(R.id.rg_tabs);
        Class<?>[] kinds = {HomeFragment.class, Tab2Fragment.class, Tab3Fragment.class, MineFragment.class};
        // First as recreated, then after tapping each label.
        for (int i = -1; i < kinds.length; i++) {
            if (i >= 0) {
                tabs.getChildAt(i).performClick();
                settle();
            }
            // add returns false for a second fragment of the same kind, which catches duplicates
            // left behind by recreation.
            Set<Class<?>> added = new HashSet<>();
            Fragment shown = null;
            for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
                if (!Arrays.asList(kinds).contains(fragment.getClass())) {
                    continue; // Glide's own
                }
                assertTrue(added.add(fragment.getClass()));
                if (!fragment.isHidden()) {
                    // A second visible tab fragment fails here.
                    assertEquals(null, shown);
                    shown = fragment;
                }
            }
            int checked = tabs.indexOfChild(tabs.findViewById(tabs.getCheckedRadioButtonId()));
            // On the first pass (i = -1) the checked index is only compared with itself; every
            // later pass needs the label just tapped.
            assertEquals(i < 0 ? checked : i, checked);
            for (int label = 0; label < kinds.length; label++) {
                assertEquals(label == checked, ((RadioButton) tabs.getChildAt(label)).isChecked());
            }
            // If no tab fragment is visible, shown is still null and this line throws.
            assertEquals(kinds[checked], shown.getClass());
        }
    }
}
