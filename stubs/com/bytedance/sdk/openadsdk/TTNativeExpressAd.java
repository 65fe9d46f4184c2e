// Stand-in for the ad SDK (no ad service is rebuilt here): an express ad that renders a plain grey "广告" view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    private static final int HEIGHT_DP = 60;
    private final Context context;
    private final float width;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, float width) {
        this.context = context;
        this.width = width;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(new FilterWord("不感兴趣"),
                new FilterWord("内容质量差", new FilterWord("低俗色情"), new FilterWord("内容重复")));
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    /**
     * Hands the placeholder view to onRenderSuccess (width as accepted, height in dp), then onAdShow.
     * A tap on it shows the dislike dialog, as the SDK's close button would.
     */
    public void render() {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> {
            if (dislikeDialog != null) dislikeDialog.show();
        });
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.round(HEIGHT_DP * density)));
        if (listener != null) {
            listener.onRenderSuccess(view, width, HEIGHT_DP);
            listener.onAdShow(view, 4);
        }
    }
}
