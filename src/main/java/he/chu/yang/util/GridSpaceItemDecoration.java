/*
 * Sets item offsets so that cells in a grid or staggered grid get gaps of spacing pixels between
 * columns and rows, and optionally along the outer edges too. The column and the column count are
 * read from the layout manager for each item. Header and footer positions get no offset.
 * firstFullSpanIndex persists across calls and decides the first-row top gap in staggered layouts.
 */
package he.chu.yang.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int columns;
    private int spacing;
    private boolean includeEdge;
    private int headerCount;
    /**
     * By default the last adapter item counts as a footer and gets no offset.
     */
    private int footerCount = 1;
    /**
     * Position of the first full-span item seen within the first row. It is -1 until one is found
     * and then kept for later calls.
     */
    private int firstFullSpanIndex = -1;

    public GridSpaceItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int itemCount = state.getItemCount();
        final int adapterPosition = parent.getChildAdapterPosition(view);
        // With itemCount 10, headerCount 0 and footerCount 1, positions 0 to 8 get offsets, and
        // position 9 returns with outRect untouched.
        if (!(headerCount <= adapterPosition && adapterPosition <= itemCount - 1 - footerCount)) {
            return;
        }
        int column = 0;
        int spanGroupIndex = -1;
        boolean isFullSpan = false;
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int baseSpanCount = gridLayoutManager.getSpanCount();
            int spanSize = spanSizeLookup.getSpanSize(adapterPosition);
            // A wide item counts as fewer, wider columns: with 4 spans and span size 2, columns is
            // 2, and span index 2 maps to column 1.
            columns = baseSpanCount / spanSize;
            column = spanSizeLookup.getSpanIndex(adapterPosition, baseSpanCount) / spanSize;
            spanGroupIndex = spanSizeLookup.getSpanGroupIndex(adapterPosition, baseSpanCount) - headerCount;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            column = params.getSpanIndex();
            isFullSpan = params.isFullSpan();
            columns = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        final int position = adapterPosition - headerCount;

        if (includeEdge) {
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // Spacing is split so that every item carries the same outer padding. With spacing
                // 12 and 3 columns, left/right come out as 12/4, 8/8 and 4/12. That leaves 4 + 8 =
                // 12 between neighbours and 12 at both edges.
                outRect.left = spacing - column * spacing / columns;
                outRect.right = (column + 1) * spacing / columns;
            }
            if (spanGroupIndex > -1) {
                // Only span group 0, the first row after the headers, gets a top gap.
                if (spanGroupIndex < 1) {
                    if (position < columns) {
                        outRect.top = spacing;
                    }
                }
            } else {
                if (firstFullSpanIndex == -1) {
                    if (position < columns && isFullSpan) {
                        firstFullSpanIndex = position;
                    }
                }
                // In staggered layouts, the top gap goes to first-row items that come before any
                // recorded full-span item.
                boolean hasTop = (firstFullSpanIndex != -1 && position >= firstFullSpanIndex) || position >= columns;
                if (!hasTop) {
                    outRect.top = spacing;
                }
            }
            outRect.bottom = spacing;
        } else {
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // The outer edges get nothing here. With spacing 12 and 3 columns, left/right come
                // out as 0/8, 4/4 and 8/0, which still leaves 12 between neighbours.
                outRect.left = column * spacing / columns;
                outRect.right = spacing - (column + 1) * spacing / columns;
            }
            if (spanGroupIndex > -1) {
                if (spanGroupIndex < 1) {
                    return;
                }
            } else {
                if (firstFullSpanIndex == -1) {
                    if (position < columns && isFullSpan) {
                        firstFullSpanIndex = position;
                    }
                }
                // Among the first columns positions, position 0 never gets a top gap. Any other of
                // these positions gets one only if it is full-span or a full-span item has been
                // recorded. For example, with 2 columns a full-span item at position 1 gets top
                // spacing.
                boolean hasTop = !(position < columns && (!isFullSpan || position == 0) && (firstFullSpanIndex == -1 || position == 0));
                if (!hasTop) {
                    return;
                }
            }
            outRect.top = spacing;
        }
    }
}
