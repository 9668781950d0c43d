/*
 * Fetches the network speed on a new background thread, then on the UI thread writes it into
 * mTvPlaySpeed and reposts netSpeedRunnable on mHandler 1000 ms later.
 */
package com.tordaren.app.activity;

import com.tordaren.app.Application;

import app.util3.NetSpeed;

class LiveActivity$24 implements Runnable {
   final LiveActivity this$0;

   public LiveActivity$24(LiveActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void run() {
      (new Thread(() -> {
         String netSpeed = NetSpeed.getNetSpeed(Application.getAppContext());
         // Views may only be changed on the main thread, so the result is handed back through
         // runOnUiThread.
         this.this$0.runOnUiThread(() -> {
            this.this$0.mTvPlaySpeed.setText(netSpeed);
            // refresh the speed display again in one second
            this.this$0.mHandler.removeCallbacks(this.this$0.netSpeedRunnable);
            this.this$0.mHandler.postDelayed(this.this$0.netSpeedRunnable, 1000L);
         });
      })).start();
   }
}
