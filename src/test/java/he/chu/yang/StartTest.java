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

import he.chu.yang.activity.MainActivity;
import he.chu.yang.fragment.HomeFragment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import qfn.hovpha.mijwyh.R;

/**
 * The start: opens the launcher activity that the manifest names, through App, as a device
 * would, and writes what the screen shows to target/screen.png.
 */
public class StartTest extends DeviceTestCase {

    @Test
    public void startOpensTheFourTabsOnHome() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        settle();

        RadioGroup tabs = activity.findViewById(R.id.rg_tabs);
        String[] labels = {"首页", "绘画", "拼图", "我的"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((RadioButton) tabs.getChildAt(i)).getText().toString());
            assertTrue(tabs.getChildAt(i).isShown());
        }
        assertTrue(((MainActivity) activity).getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
