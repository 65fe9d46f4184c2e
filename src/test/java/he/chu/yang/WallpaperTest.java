/*
 * Checks the Home tab's wallpaper banner, grid and "more" link, the tag search screen, and the
 * WallpaperDatabase queries. nextStarted asserts that an activity was started and returns its
 * intent. tapToPreview clicks one grid position and returns the PictureSelectorPreviewFragment
 * found on the activity. Searches travel as a Bundle extra named mBundle holding a tags string,
 * which the banner, "more" and search screen tests all rely on.
 */
package he.chu.yang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDebug;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.youth.banner.Banner;

import he.chu.yang.activity.wallpaper.WallpaperSearchInfoActivity;
import he.chu.yang.entity.WallpaperModel;
import he.chu.yang.util.WallpaperDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import qfn.hovpha.mijwyh.R;

/** The Home tab's banner and grid, "more", and the tag search screen. */
public class WallpaperTest extends DeviceTestCase {

    private static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so two calls report two different starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Taps the item at position of a grid and returns the preview that opens on the activity. */
    private static PictureSelectorPreviewFragment tapToPreview(FragmentActivity activity, RecyclerView grid, int position) {
        // The grid must be laid out before findViewHolderForAdapterPosition can find the holder; a
        // position not laid out gives null, and the click then throws.
        settle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
        // The first preview fragment in the list is returned; finding none means the tap opened no
        // preview.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PictureSelectorPreviewFragment) {
                return (PictureSelectorPreviewFragment) fragment;
            }
        }
        throw new AssertionError("no preview opened");
    }

    @Test
    public void bannerSlidesOpenTheSearchForTheirTag() {
        Activity activity = startOnTab(0);
        Banner banner = activity.findViewById(R.id.main_f_x_banner);
        // Three real slides; the loop below shows real slide i as page i + 1.
        assertEquals(3, banner.getRealCount());
        // Stops the banner from turning pages on its own, so the page set below stays put for the
        // click.
        banner.stop();
        String[] tags = {"动物", "动漫", "科幻"};
        for (int i = 0; i < tags.length; i++) {
            banner.setCurrentItem(i + 1, false);
            settle();
            // ViewPager2 keeps its pages in an inner RecyclerView as child 0, and that is how a
            // page's item view is reached for the click.
            RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
            pages.findViewHolderForAdapterPosition(i + 1).itemView.performClick();
            Intent intent = nextStarted(activity);
            assertEquals(WallpaperSearchInfoActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tags[i], intent.getBundleExtra("mBundle").getString("tags"));
        }
    }

    @Test
    public void homeGridShowsTwentyFourLandscapesAndPreviewsTheTappedOne() {
        FragmentActivity activity = startOnTab(0);
        // The Home fragment's view is made again, as on a return from the back stack.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        // Detach then attach rebuilds the fragment's view, so the grid read below belongs to the
        // new view.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        RecyclerView grid = home.getView().findViewById(R.id.recyclerView);
        // 24 is also the count queryByType gives for the landscape type in the last test.
        assertEquals(24, grid.getAdapter().getItemCount());
        PictureSelectorPreviewFragment preview = tapToPreview(activity, grid, 2);
        // The preview must open on the tapped position, 2.
        assertEquals(2, preview.getViewPager2().getCurrentItem());
    }

    @Test
    public void moreOpensTheSearchForLandscapes() {
        Activity activity = startOnTab(0);
        activity.findViewById(R.id.wallpaper_more).performClick();
        assertEquals("风景", nextStarted(activity).getBundleExtra("mBundle").getString("tags"));
    }

    @Test
    public void searchScreenListsTheTagsMatchesPreviewsAndGoesBack() {
        Bundle bundle = new Bundle();
        bundle.putString("tags", "动物");
        Intent intent = new Intent().putExtra("mBundle", bundle);
        WallpaperSearchInfoActivity activity = Robolectric.buildActivity(WallpaperSearchInfoActivity.class, intent).setup().get();
        settle();
        QMUITopBar topBar = activity.findViewById(R.id.QMUITopBar);
        assertEquals("动物", topBar.getTitleView().getText().toString());
        RecyclerView grid = activity.findViewById(R.id.rv_picture);
        // Three matches for the animal tag, the same count queryByTags gives in the last test.
        assertEquals(3, grid.getAdapter().getItemCount());
        tapToPreview(activity, grid, 1);
        // The back button is the QMUI library's own left back item inside the top bar.
        View back = topBar.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back);
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void queriesMatchSubstringsAndOnlyTheTypeQueryIsCapped() {
        List<WallpaperModel> byType = new ArrayList<>(WallpaperDatabase.queryByType("风景"));
        assertEquals(24, byType.size());
        assertEquals(26, WallpaperDatabase.queryByTags("风景").size());
        assertEquals("城市风景", WallpaperDatabase.queryByType("城市").iterator().next().getType2());
        List<WallpaperModel> animals = WallpaperDatabase.queryByTags("动物");
        assertEquals(3, animals.size());
        assertEquals("狗", animals.get(1).getTitle());
        assertEquals(0, WallpaperDatabase.queryByType("猫").size());
        assertEquals(1, WallpaperDatabase.queryByTags("猫").size());
        // Every database SQLiteDebug still reports as open is checked, and one whose name ends in
        // image.db fails the test.
        for (SQLiteDebug.DbStats open : SQLiteDebug.getDatabaseInfo().dbStats) {
            assertFalse(open.dbName, open.dbName.endsWith("image.db"));
        }
    }
}
