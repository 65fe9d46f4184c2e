/*
 * Computes item offsets for a grid RecyclerView whose adapter is a section quick adapter, so that
 * every column ends up the same width and each section gets extra space above its first row and
 * below its last. On its first call with a new adapter, getItemOffsets binds that adapter and
 * registers an observer that rebuilds the section ranges on any data change. It converts the dp
 * sizes to pixels once, lazily, then finds the item's section. From that section it derives left
 * and right from the item's column, and top and bottom from its row. Section ranges hold data
 * positions, with header-layout views excluded.
 */
package he.chu.yang.decoration;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private float spacing;
    private float topGap;
    private float edgeMargin;
    private float sectionGap;

    /**
     * Inclusive ranges of data positions between section headers, rebuilt in full by the observer
     * below and read by findSection.
     */
    private List<SectionRange> sections = new ArrayList<>();
    private BaseSectionQuickAdapter adapter;
    /**
     * Every kind of change triggers a full rebuild, since inserting or removing one header shifts
     * every range after it.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuildSections();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rebuildSections();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rebuildSections();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rebuildSections();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            rebuildSections();
        }
    };

    /**
     * -1 means "not yet converted", and getItemOffsets calls computeSpacing while either of these
     * is negative; innerSpacingPx keeps the span count from that first call.
     */
    private int spacingPx = -1;
    private int topGapPx = -1;
    private int edgeMarginPx;
    private int sectionGapPx;
    private int innerSpacingPx;

    /**
     * All four values are in dp: the gap between items, the gap above each row, the margin at
     * both edges and the gap above the first and below the last row of a section.
     */
    public GridSectionAverageGapItemDecoration(float spacing, float topGap, float edgeMargin, float sectionGap) {
        this.spacing = spacing;
        this.topGap = topGap;
        this.edgeMargin = edgeMargin;
        this.sectionGap = sectionGap;
    }

    /**
     * Linear scan in list order; returns null when no range contains the position.
     */
    private SectionRange findSection(int position) {
        for (SectionRange sec : sections) {
            if (sec.contains(position)) {
                return sec;
            }
        }
        return null;
    }

    /**
     * pos is 1-based within the section. For 7 items in 3 columns, the remainder is 1, so only pos
     * 7 counts as the last row. For 6 items the remainder 0 means a full row of 3, so pos 4, 5 and
     * 6 count.
     */
    private boolean isLastRow(int pos, int spanCount, int totalCount) {
        int lastRowCount = totalCount % spanCount;
        lastRowCount = lastRowCount == 0 ? spanCount : lastRowCount;
        return pos > totalCount - lastRowCount;
    }

    /**
     * Each header closes the open range at the item before it and opens a new range at the item
     * after it, while other items extend the end. For H,a,b,H,c this gives [1,2] and [4,4]; a
     * header at index 0 closes nothing.
     */
    private void rebuildSections() {
        if (adapter == null) {
            return;
        }
        sections.clear();
        SectionRange section = new SectionRange();
        int itemLength = adapter.getItemCount();
        for (int i = 0; i < itemLength; ++i) {
            SectionEntity data = (SectionEntity) adapter.getItem(i);
            if (data != null && data.isHeader()) {
                if (i != 0) {
                    section.end = i - 1;
                    sections.add(section);
                }
                section = new SectionRange();
                section.start = i + 1;
            } else {
                section.end = i;
            }
        }
        // The open range is appended once at the end; contains compares by identity because
        // SectionRange has no equals.
        if (!sections.contains(section)) {
            sections.add(section);
        }
    }

    private void setAdapter(BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter) {
        // Unregistering first stops a previously bound adapter from triggering rebuilds of ranges
        // that no longer describe the list.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(adapterObserver);
        rebuildSections();
    }

    /**
     * This needs the parent's display, which is why it runs on first layout and not in the
     * constructor. The casts truncate fractional pixels.
     */
    private void computeSpacing(RecyclerView parent, int spanCount) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            parent.getDisplay().getMetrics(metrics);
        }
        spacingPx = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, metrics));
        topGapPx = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topGap, metrics));
        edgeMarginPx = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeMargin, metrics));
        sectionGapPx = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionGap, metrics));
        // 每个格子分摊的左右间距之和 = (两侧边距 + 中间总间隔) / 列数
        innerSpacingPx =
                (2 * edgeMarginPx + (spacingPx * (spanCount - 1))) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // Any other layout manager or adapter falls back to the default offsets.
        if (parent.getLayoutManager() instanceof GridLayoutManager &&
                parent.getAdapter() instanceof BaseSectionQuickAdapter) {
            GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
            BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter) parent.getAdapter();
            // 支持多Adapter绑定
            if (this.adapter != adapter) {
                setAdapter(adapter);
            }
            int spanCount = lm.getSpanCount();
            // 扣除头部后得到相对数据的position
            int pos = parent.getChildAdapterPosition(view) - this.adapter.getHeaderLayoutCount();
            // A position with no item, or a header, gets zero offsets and skips all the section
            // maths below.
            SectionEntity item = (SectionEntity) adapter.getItem(pos);
            // Section头部不留间隔
            if (item == null || item.isHeader()) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            SectionRange section = findSection(pos);
            if (spacingPx < 0 || topGapPx < 0) {
                computeSpacing(parent, spanCount);
            }

            outRect.top = topGapPx;
            outRect.bottom = 0;
            // 1-based index within the section; for a section starting at data position 4,
            // position 4 gives 1.
            int posInSection = (pos + 1) - section.start;

            int left, right;
            // A remainder of 1 is the first column and 0 the last. With one column, every item
            // takes the last-column branch, and left = 2·edge − edge = edge.
            if (posInSection % spanCount == 1) {
                // 每行第一列的左侧边距等于 edgeMarginPx
                left = edgeMarginPx;
                right = innerSpacingPx - left;
            } else if (posInSection % spanCount == 0) {
                // 每行最后一列 同上，右侧边距等于 edgeMarginPx
                right = edgeMarginPx;
                left = innerSpacingPx - right;
            } else {
                // 中间列: column c (0-based) moves left by (spacingPx - innerSpacingPx) per column
                left = edgeMarginPx + (posInSection - 1) % spanCount * (spacingPx - innerSpacingPx);
                right = innerSpacingPx - left;
            }
            outRect.left = left;
            outRect.right = right;

            // 第一行
            if (posInSection - spanCount <= 0) {
                outRect.top = sectionGapPx;
            }
            // 最后一行
            if (isLastRow(posInSection, spanCount, section.size())) {
                outRect.bottom = sectionGapPx;
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * 组范围，[start, end]
     */
    private class SectionRange {
        public int start = 0; // 包含
        public int end = 0; // 包含

        public boolean contains(int position) {
            return position >= start && position <= end;
        }

        public int size() {
            // Counts both ends, so [4,6] has size 3.
            return end - start + 1;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "startPos=" + start +
                    ", endPos=" + end +
                    '}';
        }
    }
}
