/*
 * Drives the Mine and Puzzle tabs of MainActivity, and the screens they open, under Robolectric,
 * checking titles, toasts, started intents and the stored ad choice. title reads the text of a
 * screen's QMUI top bar, and icon reads, through the drawable's shadow, the resource id the
 * drawable was made from. The puzzle test makes only a few fixed taps and then solves whatever
 * shuffle it finds by a breadth-first search over board strings, so it does not depend on the
 * starting order.
 */
package he.chu.yang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.activity.AdviceActivity;
import he.chu.yang.activity.MainActivity;
import he.chu.yang.activity.PrivacyActivity;
import he.chu.yang.activity.puzzle.PuzzleMainActivity;
import he.chu.yang.ad.AdSdkInitializer;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import qfn.hovpha.mijwyh.R;

/** The Mine tab, the screens it opens, and the puzzle. */
public class MineTest extends DeviceTestCase {

    private static String title(View screen) {
        // Needs a QMUITopBarLayout with id topBar in the given tree; without one, the cast target
        // is null and the call chain throws.
        return ((QMUITopBarLayout) screen.findViewById(R.id.topBar)).getTopBar().getTitleView().getText().toString();
    }

    private static int icon(ImageView view) {
        // Only works for drawables made from a resource id, which is why the tests compare the
        // result against R.mipmap values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mineSwitchFlipsTheIconTheStoredChoiceAndTheSdk() {
        View tab = shownTab(startOnTab(3));
        assertEquals("我的", title(tab));
        ImageView notice = tab.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_open, icon(notice));

        notice.performClick();
        assertFalse(AdSdkInitializer.isAdOpen());
        assertEquals(R.mipmap.icon_set_notice_close, icon(notice));
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", TTAdSdk.getAdConfigData());

        settle();
        notice.performClick();
        assertTrue(AdSdkInitializer.isAdOpen());
        assertEquals(R.mipmap.icon_set_notice_open, icon(notice));
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineOpensAdvicePrivacyAndAgreement() {
        MainActivity activity = startOnTab(3);
        View tab = shownTab(activity);
        // rows and screens are parallel arrays: advice goes to AdviceActivity, while both private
        // and user go to PrivacyActivity.
        int[] rows = {R.id.qib_advice, R.id.qib_private, R.id.qib_user};
        String[] screens = {AdviceActivity.class.getName(), PrivacyActivity.class.getName(), PrivacyActivity.class.getName()};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            settle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own tap.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i], intent.getComponent().getClassName());
            // The expected type is max(0, i - 1): 0 for i = 0 and 1, and 1 for i = 2. So privacy
            // is type 0 and the agreement type 1; for advice, only a missing or zero extra passes.
            assertEquals(Math.max(0, i - 1), intent.getIntExtra("type", 0));
        }
        tab.findViewById(R.id.tv_provider).performClick();
        // tv_provider must start no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void privacyScreenShowsTheChosenDocument() {
        // Each row holds the title and a piece of the body text expected for type 0 and type 1.
        String[][] documents = {{"隐私政策", "Pictures/drawboard"}, {"用户协议", "使用本应用即表示您同意本协议"}};
        for (int type = 0; type < 2; type++) {
            Intent intent = new Intent().putExtra("type", type);
            // A new activity is built for each type, since the type arrives only in the launch
            // intent.
            PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertEquals(documents[type][0], title(activity.getWindow().getDecorView()));
            assertTrue(((TextView) activity.findViewById(R.id.tv_content)).getText().toString().contains(documents[type][1]));
        }
    }

    @Test
    public void adviceSendsTheTextAndRefusesAnEmptyOne() {
        AdviceActivity activity = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        assertEquals("意见反馈", title(activity.getWindow().getDecorView()));
        // With the field still empty, submitting must only toast and start nothing.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_advice)).setText("希望多些壁纸");
        activity.findViewById(R.id.btn_submit).performClick();
        // With text entered, a chooser must wrap an ACTION_SEND whose EXTRA_TEXT is exactly that
        // text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("希望多些壁纸", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static String board(GridLayout grid) {
        // Reads the first nine children row by row and writes 0 for the blank tile, so "123456780"
        // is the solved board.
        StringBuilder board = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            String text = ((TextView) grid.getChildAt(i)).getText().toString();
            board.append(text.isEmpty() ? "0" : text);
        }
        return board.toString();
    }

    /** Breadth-first search from the board to the solved order: the tiles to tap, in turn. */
    private static String solution(String start) {
        // Maps each board reached so far to the taps that lead there from start. Only the first
        // write for a board counts, so in breadth-first order every stored tap string is a
        // shortest one.
        Map<String, String> taps = new HashMap<>();
        taps.put(start, "");
        ArrayDeque<String> queue = new ArrayDeque<>();
        queue.add(start);
        while (!queue.isEmpty()) {
            String board = queue.poll();
            if (board.equals("123456780")) {
                return taps.get(board);
            }
            // The blank is stored as '0', and its index is the cell that a tapped neighbour slides
            // into.
            int gap = board.indexOf('0');
            for (int tile = 0; tile < 9; tile++) {
                // A tile can move only when its Manhattan distance to the gap is 1. For example,
                // gap 4 (the centre) allows tiles 1, 3, 5 and 7, and gap 0 allows 1 and 3.
                if (Math.abs(tile / 3 - gap / 3) + Math.abs(tile % 3 - gap % 3) == 1) {
                    char[] next = board.toCharArray();
                    next[gap] = next[tile];
                    next[tile] = '0';
                    String key = new String(next);
                    // Each tap appends the tapped cell's index as a digit. putIfAbsent returns
                    // null only for a board not seen before, so each board is queued at most once.
                    if (taps.putIfAbsent(key, taps.get(board) + tile) == null) {
                        queue.add(key);
                    }
                }
            }
        }
        // Reached only when the queue runs dry without the solved board, which happens for the
        // half of all arrangements with the other parity.
        throw new AssertionError("unsolvable: " + start);
    }

    @Test
    public void puzzleTabOpensAPuzzleThatMovesAndSolves() {
        MainActivity main = startOnTab(2);
        // Tab 2's puzzle entry must start PuzzleMainActivity; the puzzle screen is then built on
        // its own below.
        shownTab(main).findViewById(R.id.puzzle).performClick();
        assertEquals(PuzzleMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        PuzzleMainActivity activity = Robolectric.buildActivity(PuzzleMainActivity.class).setup().get();
        assertEquals("拼图", title(activity.getWindow().getDecorView()));
        GridLayout grid = activity.findViewById(R.id.grid);
        String start = board(grid);
        // A solved start would make the final toast check meaningless.
        assertNotEquals("123456780", start);
        int gap = start.indexOf('0');
        // far is a corner at least two steps from the gap: gaps 0 to 3 pick cell 8, and gaps 4 to
        // 8 pick cell 0. Tapping it must therefore leave the board unchanged.
        int far = gap < 4 ? 8 : 0;
        grid.getChildAt(far).performClick();
        assertEquals(start, board(grid));
        // The right neighbour, or the left one in the last column; for example, gap 2 gives 1 and
        // gap 4 gives 5. The tap must swap that tile with the blank.
        int beside = gap % 3 < 2 ? gap + 1 : gap - 1;
        grid.getChildAt(beside).performClick();
        assertEquals(start.charAt(beside), board(grid).charAt(gap));
        assertEquals('0', board(grid).charAt(beside));

        // Clears earlier toasts, so the final check sees only one shown while solving.
        ShadowToast.reset();
        // Each character is a cell index from 0 to 8; tapping the cells in order must reach the
        // solved board.
        for (char tap : solution(board(grid)).toCharArray()) {
            grid.getChildAt(tap - '0').performClick();
        }
        assertEquals("123456780", board(grid));
        assertEquals("拼图完成！", ShadowToast.getTextOfLatestToast());
    }
}
