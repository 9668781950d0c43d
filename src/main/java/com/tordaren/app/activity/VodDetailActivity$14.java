package com.tordaren.app.activity;

import com.tordaren.app.Application;

import app.util3.NetSpeed;

class VodDetailActivity$14 implements Runnable {
    final VodDetailActivity activity;

    public VodDetailActivity$14(VodDetailActivity vodDetailActivity) {
        this.activity = vodDetailActivity;
    }

    // Reads the current network speed off the main thread, shows it and schedules the next refresh in one second.
    public void run() {
        new Thread(() -> {
            String netSpeed = NetSpeed.getNetSpeed(Application.getAppContext());
            activity.runOnUiThread(() -> {
                activity.mTvPlaySpeed.setText(netSpeed);

                activity.mHandler.removeCallbacks(activity.netSpeedRunnable);
                activity.mHandler.postDelayed(activity.netSpeedRunnable, 1000L);
            });
        }).start();
    }
}
