/*
 * Counts down the open notice dialog: while homeActivity.sygggbsj is above zero, each run
 * decrements it, reposts runnableCloseNotice one second later and relabels the confirm button with
 * the remaining count, and at zero it cancels the pending callback and dismisses the dialog.
 */
package com.tordaren.app.activity;

import com.tordaren.app.R;

import app.util3.StringDecoder;

class NoticeCountdown implements Runnable {
    final HomeActivity homeActivity;

    public NoticeCountdown(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void run() {
        if (homeActivity.sygggbsj > 0) {
            homeActivity.sygggbsj--;
            homeActivity.mHandler.postDelayed(homeActivity.runnableCloseNotice, 1000L);
            // Pressing confirm dismisses the dialog early and removes the pending callback, so the
            // countdown stops.
            homeActivity.mNoticeDialog.setConfirmButton(v -> {
                homeActivity.mNoticeDialog.dismiss();
                homeActivity.mHandler.removeCallbacks(homeActivity.runnableCloseNotice);
            }, homeActivity.getString(R.string.app_popup_0) + StringDecoder.decode(new byte[]{}, new byte[]{}) + homeActivity.sygggbsj + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            homeActivity.mHandler.removeCallbacks(homeActivity.runnableCloseNotice);
            homeActivity.mNoticeDialog.dismiss();
        }
    }
}
