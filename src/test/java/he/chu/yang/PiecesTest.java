/*
 * Checks the media-picker TestFragment and several reusable pieces under Robolectric:
 * CheckAdapter's selection, two grid item decorations, and DocumentModel's default arguments. The
 * offsets helper hosts any adapter and decoration in a RecyclerView with a GridLayoutManager on a
 * fresh Activity. It lays the grid out and reads back the decoration insets of each attached
 * child, so the decoration tests compare pixel rects by child index. Sections and Entry form a
 * minimal sectioned adapter that binds nothing and only marks items as headers, which is all the
 * section decoration looks at.
 */
package he.chu.yang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.adapter.CheckAdapter;
import he.chu.yang.decoration.GridSectionAverageGapItemDecoration;
import he.chu.yang.entity.DocumentModel;
import he.chu.yang.fragment.TestFragment;
import he.chu.yang.util.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import qfn.hovpha.mijwyh.R;

/** The media-picker demo and the pieces the screens are built from. */
public class PiecesTest extends DeviceTestCase {

    private static boolean shows(View view, String text) {
        // Depth-first search through the view tree for a TextView whose text equals the given text
        // exactly.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays a grid of the adapter out on a screen and returns each row's decoration offsets. */
    private static List<Rect> offsets(RecyclerView.Adapter<?> adapter, RecyclerView.ItemDecoration decoration, int spans) {
        // A fresh activity for each call, so every grid is laid out alone on its own screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, spans));
        grid.addItemDecoration(decoration);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        settle();
        List<Rect> offsets = new ArrayList<>();
        // Only children the layout manager attached are read, so the list can be shorter than the
        // adapter, and index i is the i-th attached child.
        for (int i = 0; i < grid.getChildCount(); i++) {
            Rect rect = new Rect();
            // Fills rect with the insets the added decoration gives to that child.
            grid.getLayoutManager().calculateItemDecorationsForChild(grid.getChildAt(i), rect);
            offsets.add(rect);
        }
        return offsets;
    }

    @Test
    public void testFragmentTipsThePickedPathOrCount() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestFragment fragment = new TestFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        QMUITopBarLayout topBar = activity.findViewById(R.id.topBar);
        assertEquals(activity.getString(R.string.app_name), topBar.getTopBar().getTitleView().getText().toString());

        int[] buttons = {R.id.pickSingleFile, R.id.pickImages, R.id.pickVideos, R.id.pickAudios};
        String[] types = {"image/*", "image/*", "video/*", "audio/*"};
        String[] tips = {"/sdcard/a.png", "选择了2张图片", "选择了2个视频", "选择了2个音频"};
        ShadowActivity shadow = shadowOf(activity);
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent pick = shadow.getNextStartedActivityForResult().intent;
            assertEquals(types[i], pick.getType());
            // Every result carries a data URI; from the second button on it also carries two clip
            // items, so those tips expect a count of 2.
            Intent data = new Intent().setData(Uri.parse("file:///sdcard/a.png"));
            if (i > 0) {
                ClipData clip = ClipData.newRawUri("", Uri.parse("file:///sdcard/a.png"));
                clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/b.png")));
                data.setClipData(clip);
            }
            // Answers the exact intent that was started, so the result matches the pending
            // request.
            shadow.receiveResult(pick, Activity.RESULT_OK, data);
            // The tip is looked for anywhere in the latest dialog's view tree; passing the tip as
            // the message names the case that failed.
            assertTrue(tips[i], shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tips[i]));
            settle();
        }
    }

    @Test
    public void checkAdapterSelectsOnlyTheCheckedRow() {
        // An empty ItemDecoration is passed to offsets only to get the three rows laid out;
        // setCheckPosition(1) must select the second title alone.
        CheckAdapter adapter = new CheckAdapter();
        adapter.setList(Arrays.asList("一", "二", "三"));
        adapter.setCheckPosition(1);
        offsets(adapter, new RecyclerView.ItemDecoration() {
        }, 3);
        RecyclerView grid = adapter.getRecyclerView();
        for (int i = 0; i < 3; i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.title);
            assertEquals(adapter.getData().get(i), title.getText().toString());
            assertEquals(i == 1, title.isSelected());
        }
    }

    /**
     * A section item that only says whether it is a header.
     */
    static class Entry implements SectionEntity {
        final boolean header;

        Entry(boolean header) {
            this.header = header;
        }

        @Override
        public boolean isHeader() {
            return header;
        }
    }

    /**
     * Uses item_check for both headers and items and binds nothing, so only positions and header
     * flags reach the decoration.
     */
    static class Sections extends BaseSectionQuickAdapter<Entry, BaseViewHolder> {
        Sections(List<Entry> data) {
            super(R.layout.item_check, R.layout.item_check, data);
        }

        @Override
        protected void convertHeader(BaseViewHolder holder, Entry item) {
        }

        @Override
        protected void convert(BaseViewHolder holder, Entry item) {
        }
    }

    @Test
    public void sectionGapsAreEvenAcrossColumnsAndWiderAroundSections() {
        List<Entry> data = new ArrayList<>();
        // Headers sit at 0 and 8, giving a section of seven items (1 to 7) and one of three (9 to
        // 11).
        for (int i = 0; i < 12; i++) {
            data.add(new Entry(i == 0 || i == 8));
        }
        // dp at density 2: spacing 16 px, top gap 8, edges 20, section gap 32.
        List<Rect> rows = offsets(new Sections(data), new GridSectionAverageGapItemDecoration(8, 4, 10, 16), 3);
        // Headers take no offsets.
        assertEquals(new Rect(0, 0, 0, 0), rows.get(0));
        // In three columns, each item's left plus right is (2 × 20 + 2 × 16) / 3 = 24, split 20+4,
        // 12+12 and 4+20, so any right plus the next left is 16. The section's first row gets the
        // 32 px section gap on top.
        assertEquals(new Rect(20, 32, 4, 0), rows.get(1));
        assertEquals(new Rect(12, 32, 12, 0), rows.get(2));
        assertEquals(new Rect(4, 32, 20, 0), rows.get(3));
        // Later rows get only the 8 px top gap. Item 7 sits alone in the section's last row, so it
        // also gets the 32 px gap below.
        assertEquals(new Rect(20, 8, 4, 0), rows.get(4));
        assertEquals(new Rect(20, 8, 4, 32), rows.get(7));
        assertEquals(new Rect(0, 0, 0, 0), rows.get(8));
        // Item 10 is in the second section's only row, so it gets the section gap both above and
        // below.
        assertEquals(new Rect(12, 32, 12, 32), rows.get(10));

        // Four columns, sections of 5 and 3: spacing 20 px, top gap 10, edges 30, section gap 40.
        data.subList(6, 12).clear();
        // After the clear, positions 0 to 5 remain; the new header lands at 6 and its items at 7
        // to 9.
        data.addAll(Arrays.asList(new Entry(true), new Entry(false), new Entry(false), new Entry(false)));
        rows = offsets(new Sections(data), new GridSectionAverageGapItemDecoration(10, 5, 15, 20), 4);
        // In four columns, each item's left plus right is (2 × 30 + 3 × 20) / 4 = 30, stepping
        // 30+0, 20+10, 10+20 and 0+30.
        assertEquals(new Rect(30, 40, 0, 0), rows.get(1));
        assertEquals(new Rect(20, 40, 10, 0), rows.get(2));
        assertEquals(new Rect(10, 40, 20, 0), rows.get(3));
        assertEquals(new Rect(0, 40, 30, 0), rows.get(4));
        // Each neighbouring pair in the row must share exactly the 20 px spacing.
        for (int i = 1; i < 4; i++) {
            assertEquals(20, rows.get(i).right + rows.get(i + 1).left);
        }
    }

    @Test
    public void gridSpaceSplitsTheSpacingEvenlyWithEdgesAndSkipsTheFooter() {
        CheckAdapter adapter = new CheckAdapter();
        adapter.setList(Arrays.asList("1", "2", "3", "4", "5", "6", "7"));
        List<Rect> cells = offsets(adapter, new GridSpaceItemDecoration(12, true), 3);
        // Each cell's left plus right is 12 × (3 + 1) / 3 = 16, split 12+4, 8+8 and 4+12. The
        // first row takes 12 on top and later rows 0, while every row takes 12 below.
        assertEquals(new Rect(12, 12, 4, 12), cells.get(0));
        assertEquals(new Rect(8, 12, 8, 12), cells.get(1));
        assertEquals(new Rect(4, 12, 12, 12), cells.get(2));
        assertEquals(new Rect(12, 0, 4, 12), cells.get(3));
        // The seventh child, the last one, must get no offsets at all.
        assertEquals(new Rect(0, 0, 0, 0), cells.get(6));
    }

    @Test
    public void documentModelMaskSwapsArgumentsForDefaults() {
        DocumentModel empty = new DocumentModel();
        assertEquals("", empty.getTitle());
        assertEquals("", empty.getPath());
        assertEquals(0, empty.getType());
        DocumentModel some = new DocumentModel("t", "p", 5, 2, null);
        assertEquals("t", some.getTitle());
        assertEquals("", some.getPath());
        assertEquals(5, some.getType());
    }
}
