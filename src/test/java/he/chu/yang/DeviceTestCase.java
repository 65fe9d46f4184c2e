package he.chu.yang;

import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioGroup;

import he.chu.yang.activity.MainActivity;
import he.chu.yang.ad.AdActivity;
import he.chu.yang.ad.AdConfig;

import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import qfn.hovpha.mijwyh.R;

/**
 * Plays the device for the app under Robolectric: a fresh install's data folder (where
 * WallpaperDatabase copies image.db) and a MediaStore that keeps written pictures.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DeviceTestCase {

    @Before
    public void playDevice() throws ReflectiveOperationException {
        // A new process: ButterKnife's click debouncing starts enabled, whatever an earlier test left.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        File data = new File("/data/data/qfn.hovpha.mijwyh");
        data.mkdirs();
        new File(data, "databases/image.db").delete();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        AdActivity.lastAdTime = 0;
        AdConfig.adMode = 1;
    }

    /** Opens the launcher screen and shows the tab at index (0 home, 1 draw, 2 puzzle, 3 mine). */
    protected static MainActivity startOnTab(int index) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.rg_tabs);
        tabs.getChildAt(index).performClick();
        settle();
        return activity;
    }

    /** The view of the tab that shows. */
    protected static View shownTab(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab shows");
    }

    /** Lets work on other threads (Glide, coroutines) finish and runs what it posts. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
