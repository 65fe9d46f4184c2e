/*
 * Builds nine tile views once, scrambles the tiles array by random legal slides from the solved
 * order, and redraws the views from the array after every change. Child view i of the grid always
 * shows tiles[i], and each view's click passes its position, not its number, to move.
 */
package he.chu.yang.activity.puzzle;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.base.BaseActivity;

import java.util.Random;

import qfn.hovpha.mijwyh.R;

/**
 * A 3x3 sliding puzzle: eight numbered tiles and a gap (0), shuffled by legal moves so that it
 * can always be solved.
 */
public class PuzzleMainActivity extends BaseActivity {
    private final int[] tiles = {1, 2, 3, 4, 5, 6, 7, 8, 0};
    private GridLayout grid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_puzzle;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("拼图");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        grid = findViewById(R.id.grid);
        // Each tile is a quarter of the screen width, so 1080 px gives 270 px and three tiles plus
        // margins fit across.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        for (int i = 0; i < tiles.length; i++) {
            TextView tile = new TextView(this);
            tile.setGravity(Gravity.CENTER);
            tile.setTextSize(28);
            tile.setTextColor(Color.WHITE);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(4, 4, 4, 4);
            int index = i;
            tile.setOnClickListener(v -> move(index));
            grid.addView(tile, params);
        }
        shuffle(new Random());
        render();
    }

    private void shuffle(Random random) {
        // In the solved order the gap sits in the last cell, index 8.
        int gap = tiles.length - 1;
        // Makes at least 200 draws and keeps going while the board is still in solved order. Draws
        // that are not beside the gap are skipped, so fewer than 200 slides actually happen.
        for (int n = 0; n < 200 || isSolved(); n++) {
            int next = random.nextInt(tiles.length);
            if (isNeighbour(gap, next)) {
                swap(gap, next);
                gap = next;
            }
        }
    }

    /**
     * A tile beside the gap slides into it; any other tap does nothing.
     */
    private void move(int index) {
        for (int gap = 0; gap < tiles.length; gap++) {
            // Only the cell holding 0 can match. Tapping the gap itself fails isNeighbour, because
            // its distance to itself is 0.
            if (tiles[gap] == 0 && isNeighbour(gap, index)) {
                swap(gap, index);
                render();
                if (isSolved()) {
                    Toast.makeText(this, "拼图完成！", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    private boolean isNeighbour(int a, int b) {
        // Manhattan distance on a 3-wide grid. Cells 4 and 5 give rows 1,1 and columns 1,2, so the
        // distance is 1. Cells 2 and 3 give rows 0,1 and columns 2,0, so the distance is 3, which
        // stops moves from wrapping round a row end.
        return Math.abs(a / 3 - b / 3) + Math.abs(a % 3 - b % 3) == 1;
    }

    private void swap(int a, int b) {
        int tile = tiles[a];
        tiles[a] = tiles[b];
        tiles[b] = tile;
    }

    private boolean isSolved() {
        // The last cell is not checked: once the first eight hold 1 to 8, it can only hold 0.
        for (int i = 0; i < tiles.length - 1; i++) {
            if (tiles[i] != i + 1) {
                return false;
            }
        }
        return true;
    }

    private void render() {
        for (int i = 0; i < tiles.length; i++) {
            TextView tile = (TextView) grid.getChildAt(i);
            tile.setText(tiles[i] == 0 ? "" : String.valueOf(tiles[i]));
            tile.setBackgroundColor(tiles[i] == 0 ? 0xFFEEEEEE : 0xFFFB8C00);
        }
    }
}
