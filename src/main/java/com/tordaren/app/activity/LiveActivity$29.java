/*
 * Handles a typed channel number while isProxyLive() holds. On the UI thread it hides the number
 * overlay, walks the groups in mListChannelGroupList order, fetches each group's items from
 * mLiveChannelItemMap by name, and plays the first item whose num equals channelNum. A match in a
 * flagged group is refused, and a VIP item plays only after a VIP check passes. Each path through
 * the lookup, including no match, empties channelNum so the next entry starts fresh.
 */
package com.tordaren.app.activity;

import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LiveChannelGroupDataBean;
import com.tordaren.app.bean.databean.LiveChannelItemDataBean;
import com.tordaren.app.utils.ToolUtils;

import java.util.List;

import app.util3.KvStore;

import app.util3.StringDecoder;

class LiveActivity$29 implements Runnable {
   final LiveActivity this$0;

   public LiveActivity$29(LiveActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public void run() {
      try {
         if (this.this$0.isProxyLive()) {
            // Drops any pending mHideChannelNumRun post, since the overlay is hidden right away
            // below.
            this.this$0.mHandler.removeCallbacks(this.this$0.mHideChannelNumRun);
            this.this$0.runOnUiThread(() -> {
               // Visibility 8 is View.GONE.
               this.this$0.mTvChannelSetNum.setVisibility(8);
               this.this$0.mTvChannelSetNum.setText("");

               // look up the channel whose number was entered and play it
               for(int i = 0; i < this.this$0.mListChannelGroupList.size(); ++i) {
                  // The shared field is overwritten for each group searched, so after the loop it
                  // holds whatever the last lookup returned.
                  this.this$0.liveChannelItemBeanList = (List)this.this$0.mLiveChannelItemMap.get(((LiveChannelGroupDataBean)this.this$0.mListChannelGroupList.get(i)).name);
                  if (this.this$0.liveChannelItemBeanList != null) {
                     for(int j = 0; j < this.this$0.liveChannelItemBeanList.size(); ++j) {
                        // Groups and items are scanned in order and the lookup returns on the
                        // first hit, so if "5" exists in groups 0 and 2, only the one in group 0
                        // is reached.
                        if (((LiveChannelItemDataBean)this.this$0.liveChannelItemBeanList.get(j)).num.equals(this.this$0.channelNum)) {
                           // A match in the group named by the decoded constant is refused while
                           // the KvStore flag under the decoded key is set, showing the same toast
                           // as a missing number.
                           if (((LiveChannelGroupDataBean)this.this$0.mListChannelGroupList.get(i)).name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && KvStore.getInstance().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                              this.this$0.channelNum = "";
                              LiveActivity activity = this.this$0;
                              activity.showToast(activity.getString(2131820922));
                              return;
                           }

                           if (((LiveChannelItemDataBean)this.this$0.liveChannelItemBeanList.get(j)).isVip.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                              // When BaseConfig.VIP_CODE equals the decoded constant, the VIP item
                              // plays at once without calling checkVipStatus.
                              if (BaseConfig.VIP_CODE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                 this.this$0.mLiveChannelGroupPosition = i;
                                 this.this$0.mLiveChannelItemPosition = j;
                                 this.this$0.mLiveChannelItemAdapter.setData(this.this$0.liveChannelItemBeanList);
                                 LiveActivity activity = this.this$0;
                                 activity.startPlay(activity.liveChannelItemBeanList.get(j).url);
                              } else {
                                 // Copies go into locals because the lambda can capture only
                                 // effectively final values, and the callback must not read
                                 // liveChannelItemBeanList, which later lookups may replace.
                                 List channelItems = this.this$0.liveChannelItemBeanList;
                                 int groupPosition = i;
                                 int itemPosition = j;
                                 // The answer comes through a callback that hops back to the UI
                                 // thread; channelNum is cleared right after this call without
                                 // waiting for it.
                                 ToolUtils.checkVipStatus((result) -> {
                                    this.this$0.runOnUiThread(() -> {
                                       if (!result) {
                                          LiveActivity activity = this.this$0;
                                          activity.showToast(activity.getString(2131821034));
                                       } else {
                                          this.this$0.mLiveChannelGroupPosition = groupPosition;
                                          this.this$0.mLiveChannelItemPosition = itemPosition;
                                          this.this$0.mLiveChannelItemAdapter.setData(channelItems);
                                          this.this$0.startPlay(((LiveChannelItemDataBean)channelItems.get(itemPosition)).url);
                                       }

                                    });
                                 });
                              }
                           } else {
                              this.this$0.mLiveChannelGroupPosition = i;
                              this.this$0.mLiveChannelItemPosition = j;
                              this.this$0.mLiveChannelItemAdapter.setData(this.this$0.liveChannelItemBeanList);
                              LiveActivity activity = this.this$0;
                              activity.startPlay(activity.liveChannelItemBeanList.get(j).url);
                           }

                           this.this$0.channelNum = "";
                           return;
                        }
                     }
                  }
               }

               // Reached only when no group holds an item numbered channelNum.
               this.this$0.channelNum = "";
               LiveActivity activity = this.this$0;
               activity.showToast(activity.getString(2131820922));
            });
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
