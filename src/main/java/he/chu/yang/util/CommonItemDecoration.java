/*
 * Gives each grid cell offsets so that the outer margins and inner gaps come out even. It reads
 * the column and row from a GridLayoutManager's span lookup or from a staggered grid's layout
 * params, and treats any other layout manager as a single column.
 */
package he.chu.yang.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps for a grid, in px: the gap between columns and between rows, then the left, top,
 * right and bottom margins around the whole grid. Every column comes out the same width.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int left, int top, int right, int bottom) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // The defaults serve a one-column list, where only the first item gets the top margin and
        // only the last gets the bottom margin.
        int spans = 1;
        int column = 0;
        boolean firstRow = position == 0;
        boolean lastRow = position == count - 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) manager).getSpanSizeLookup();
            spans = ((GridLayoutManager) manager).getSpanCount();
            column = lookup.getSpanIndex(position, spans);
            firstRow = lookup.getSpanGroupIndex(position, spans) == 0;
            // A cell is in the last row when its span group matches the span group of the final
            // item.
            lastRow = lookup.getSpanGroupIndex(position, spans) == lookup.getSpanGroupIndex(count - 1, spans);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spans = ((StaggeredGridLayoutManager) manager).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Here rows are counted by adapter position only: the first spans positions form the
            // top row and the last spans positions form the bottom row.
            firstRow = position < spans;
            lastRow = position >= count - spans;
        }
        // Each cell takes an equal share of the margins and gaps of its row.
        int share = (left + right + (spans - 1) * horizontalSpace) / spans;
        // Example with 3 spans, a gap of 10 and margins of 20: share is (20+20+20)/3 = 20. Columns
        // 0, 1 and 2 get left 20, 10, 0 and right 0, 10, 20, so neighbouring cells add up to a 10
        // px gap and every cell gives up 20 px. The integer division truncates when the sum does
        // not divide by spans.
        outRect.left = left + column * (horizontalSpace - share);
        outRect.right = share - outRect.left;
        // Vertical gaps sit above each row after the first.
        outRect.top = firstRow ? top : verticalSpace;
        outRect.bottom = lastRow ? bottom : 0;
    }
}
