/*
 * Shows an image that opens PuzzleMainActivity when tapped.
 */
package he.chu.yang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import he.chu.yang.activity.puzzle.PuzzleMainActivity;
import he.chu.yang.ad.AdFragment;

import qfn.hovpha.mijwyh.R;

public class Tab3Fragment extends AdFragment {

    @BindView(R.id.puzzle)
    ImageView puzzle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void onViewInflated() {
        // The listener is set here directly rather than through an @OnClick method.
        puzzle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PuzzleMainActivity.class));
            }
        });
    }

    /**
     * Nothing happens when an ad is closed.
     */
    @Override
    protected void onAdClosed() {

    }
}
