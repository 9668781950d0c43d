/*
 * Moves selection in the channel item list to the first item on a down key or the last on an up
 * key, keeping focus out of the group list until the move completes.
 */
package com.tordaren.app.activity;

import app.adapter2.LiveChannelAdapter;

class LiveActivity$8 implements LiveChannelAdapter.DpadKeyListener {
   final LiveActivity this$0;

   @Override
   public void onDownKey() {
      this.this$0.mRvChannelGroup.setFocusable(false);
      this.this$0.mRvChannelGroup.setAllItemViewFocus(false);
      this.this$0.mRvChannelItem.scrollToPosition(0);
      // Selection and group focus are restored 100 ms after the scroll is requested, so the target
      // row can be laid out before it is selected.
      this.this$0.mRvChannelItem.postDelayed(() -> {
         this.this$0.mRvChannelItem.setSelection(0);
         this.this$0.mRvChannelGroup.setFocusable(true);
         this.this$0.mRvChannelGroup.setAllItemViewFocus(true);
      }, 100L);
   }

   @Override
   public void onUpKey() {
      this.this$0.mRvChannelGroup.setFocusable(false);
      this.this$0.mRvChannelGroup.setAllItemViewFocus(false);
      // The last index is getItemCount() - 1, so 40 channels give position 39.
      this.this$0.mRvChannelItem.scrollToPosition(this.this$0.mLiveChannelItemAdapter.getItemCount() - 1);
      this.this$0.mRvChannelItem.postDelayed(() -> {
         this.this$0.mRvChannelItem.setSelection(this.this$0.mLiveChannelItemAdapter.getItemCount() - 1);
         this.this$0.mRvChannelGroup.setFocusable(true);
         this.this$0.mRvChannelGroup.setAllItemViewFocus(true);
      }, 100L);
   }

   public LiveActivity$8(LiveActivity activity) {
      this.this$0 = activity;
   }
}
