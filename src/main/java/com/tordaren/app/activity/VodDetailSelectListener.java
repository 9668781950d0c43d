/*
 * Drives the tools row of the detail screen on a TV list, where moving focus alone triggers an
 * action. The item losing selection is unscaled and the new one is scaled to 1.1. The position
 * then picks what the activity does: 0–4 and 9 only hide the tools list, 5 swaps the info area for
 * the episode picker, and 6, 7, 8, 10 and 11 open a tool through the matching addTool method.
 * Clicks do nothing.
 */
package com.tordaren.app.activity;

import android.view.View;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

import app.util3.FocusAnimator;

class VodDetailSelectListener implements TvRecyclerView.OnItemListener {
    final VodDetailActivity activity;

    public VodDetailSelectListener(VodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
        FocusAnimator.unfocus(itemView);
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        FocusAnimator.applyFocusScale(itemView, 1.1f);
        // Positions are hard-wired indices, so reordering the row's items means changing these
        // cases; a position outside 0–11 only gets the scale.
        switch (position) {
            case 0:
                activity.hideToolsRv();
                break;
            case 1:
                activity.hideToolsRv();
                break;
            case 2:
                activity.hideToolsRv();
                break;
            case 3:
                activity.hideToolsRv();
                break;
            case 4:
                activity.hideToolsRv();
                break;
            case 5:
                activity.hideToolsRv();
                activity.mRlDetailInfoContainer.setVisibility(View.GONE);
                activity.mLlVodDetailToolsPlayepi.setVisibility(View.VISIBLE);
                activity.mLlVodDetailToolsPlayepi.requestLayout();
                // Posting defers the focus request until after the layout requested above, so the
                // child counts reflect the now-visible picker. The play-from list is preferred,
                // then the play-url list; if both are empty, focus stays where it is.
                activity.mLlVodDetailToolsPlayepi.post(() -> {
                    if (activity.mRvVodDetailToolsPlayFrom.getChildCount() > 0) {
                        activity.mRvVodDetailToolsPlayFrom.requestFocus();
                    } else if (activity.mRvVodDetailToolsPlayUrl.getChildCount() > 0) {
                        activity.mRvVodDetailToolsPlayUrl.requestFocus();
                    }
                });
                break;
            case 6:
                activity.addToolRatio();
                break;
            case 7:
                activity.addToolSpeed();
                break;
            case 8:
                activity.addToolResolution();
                break;
            case 9:
                activity.hideToolsRv();
                break;
            case 10:
                activity.addToolDecode();
                break;
            case 11:
                activity.addToolOpEd();
                break;
        }
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
    }
}
