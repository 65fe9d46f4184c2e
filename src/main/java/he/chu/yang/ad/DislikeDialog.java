/*
 * Provides a custom dislike dialog handed to the SDK for native and banner ads: it lists an ad's
 * dislike reasons and reports the one the user taps. The constructor flattens the nested reason
 * tree into filterWords once, and FilterWordAdapter renders that flat list into the dialog's
 * TTDislikeListView. A tap dismisses the dialog and passes the chosen FilterWord to the listener
 * set with setFilterWordListener, which AdManager uses to clear the ad container.
 */
package he.chu.yang.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import qfn.hovpha.mijwyh.R;

public class DislikeDialog extends TTDislikeDialogAbstract {

    private OnFilterSelectedListener onFilterSelectedListener;
    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;

    /**
     * Depth-first flattening: a word with second options is replaced by its options, recursively.
     * For [A, B with options B1 and B2] the result is [A, B1, B2], so B itself is never listed. A
     * null list yields an empty one.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> originalFilters) {
        List<FilterWord> allFilters = new ArrayList<>();
        if (originalFilters != null) {
            for (FilterWord filter : originalFilters) {
                if (filter.hasSecondOptions()) {
                    allFilters.addAll(flattenFilterWords(filter.getOptions()));
                } else {
                    allFilters.add(filter);
                }
            }
        }
        return allFilters;
    }

    public DislikeDialog(@NonNull Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // dislikeInfo must be non-null; AdManager constructs this only after checking that it has
        // filter words.
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    public void setFilterWordListener(OnFilterSelectedListener onFilterSelectedListener) {
        this.onFilterSelectedListener = onFilterSelectedListener;
    }

    public void setDismissListener(DismissListener listener) { }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    /**
     * The SDK looks up the list view by this id inside the layout from getLayoutId, so the two
     * must match.
     */
    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView dislikeListView = findViewById(R.id.lv_dislike_custom);
        // The adapter is set after super.onCreate has built the dialog, so findViewById can find
        // the list.
        dislikeListView.setAdapter(new FilterWordAdapter());
        dislikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, so it closes even if the
                // listener throws.
                DislikeDialog.this.dismiss();
                if (onFilterSelectedListener != null){
                    FilterWord filterWord = null;
                    // A failed lookup or cast is swallowed, leaving filterWord null, and the
                    // listener is still called with null.
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {}
                    onFilterSelectedListener.onFilterWordSelected(filterWord);
                }
            }
        });
    }

    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // flattenFilterWords never returns null, so in practice this is the flat list's size;
            // an empty list shows no rows.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built for every row and convertView is ignored; setPadding gives
            // 40 px on each side.
            FilterWord filterWord = (FilterWord) getItem(position);

            final TextView textView = new TextView(getContext());

            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            // Assumes every flattened word is non-null.
            textView.setText(filterWord.getName());
            return textView;
        }
    }

    public interface OnFilterSelectedListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    public interface DismissListener {
    }
}
