/*
 * Parses a plain-text channel list from an HTTP reply into the activity's channel groups and
 * per-group channel lists, then picks the channel to start on. Header lines become the group list,
 * and the text cut by a separator gives one block per group. Block j is filed under header j, and
 * each channel line splits into a name and a url. A favorites group is then put first, and on the
 * UI thread the last played channel is looked up before EPG group data is requested. Any non-200
 * reply or exception dismisses the progress dialog and shows an error toast.
 */
package com.tordaren.app.activity;

import com.tordaren.app.R;
import com.tordaren.app.bean.databean.LiveChannelGroupDataBean;
import com.tordaren.app.bean.databean.LiveChannelItemDataBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util3.StringDecoder;

import okhttp3.Call;
import okhttp3.Response;

class LiveActivity$15 implements NetUtils.MyNetCall {
    final LiveActivity activity;

    public LiveActivity$15(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(Call call, IOException e) {
        // This only dismisses the progress dialog on the UI thread. The exception argument is
        // unused, which lets the code below pass null.
        activity.runOnUiThread(()->{
            activity.dismissProgressDialog();
        });

    }

    @Override
    public void success(Call call, Response response) throws IOException {
        if (response.code()==200){
            String result=response.body().string();
            try {
                // The map and group list are rebuilt on each successful reply, while channelList
                // is only appended to here.
                activity.mLiveChannelItemMap = new HashMap<>();
                // The same text is split twice: by newline to find header lines, and by a decoded
                // separator into group blocks.
                String[] linesTemp = result.split("\n");
                String[] lines = result.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.mListChannelGroupList = new ArrayList<>();
                for (String line : linesTemp) {
                    if (line.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        LiveChannelGroupDataBean liveChannelGroupDataBean = new LiveChannelGroupDataBean();
                        liveChannelGroupDataBean.name = line.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        activity.mListChannelGroupList.add(liveChannelGroupDataBean);
                    }
                }
                // Blocks are indexed after blank ones are removed, so block j lines up with header
                // j only if each header opens one non-blank block. A block beyond the last header
                // makes get(j) throw, which the catch below turns into the error path.
                String[] itemsTemp = ToolUtils.removeBlankStrings(lines);
                for (int j = 0; j < itemsTemp.length; j++) {
                    List<LiveChannelItemDataBean> liveChannelItemDataBeans = new ArrayList<>();
                    if (!itemsTemp[j].isEmpty()) {
                        String[] itemsTemp2 = itemsTemp[j].split("\n");
                        if (itemsTemp2.length > 1) {
                            for (int i = 0; i < itemsTemp2.length; i++) {
                                if (!itemsTemp2[i].isEmpty() && itemsTemp2[i].contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    // The limit -1 keeps trailing empty fields, so a line ending
                                    // with the separator gives an empty url rather than a missing
                                    // element.
                                    String itemName = itemsTemp2[i].split(StringDecoder.decode(new byte[]{}, new byte[]{}), -1)[0];
                                    String itemPath = itemsTemp2[i].split(StringDecoder.decode(new byte[]{}, new byte[]{}), -1)[1];
                                    LiveChannelItemDataBean liveChannelItemDataBean = new LiveChannelItemDataBean();
                                    liveChannelItemDataBean.num = String.valueOf((j+1) * 1000+i);
                                    liveChannelItemDataBean.name = itemName;
                                    liveChannelItemDataBean.url = itemPath;
                                    liveChannelItemDataBean.isFav = false;
                                    liveChannelItemDataBean.epg = activity.getString(R.string.no_program);
                                    if (activity.mLiveChannelLogoDataBeanList != null && !activity.mLiveChannelLogoDataBeanList.isEmpty()) {
                                        for (int i1 = 0; i1 < activity.mLiveChannelLogoDataBeanList.size(); i1++) {
                                            // The first logo entry whose name contains the channel
                                            // name wins. So channel "News" takes the logo of an
                                            // entry named "News HD" if that entry comes first.
                                            if (activity.mLiveChannelLogoDataBeanList.get(i1).name.contains(itemName)) {
                                                liveChannelItemDataBean.logo = activity.mLiveChannelLogoDataBeanList.get(i1).logo;
                                                break;
                                            }
                                        }
                                    }
                                    // a channel already in the group gets the new url joined to its old one
                                    boolean isExist = false;
                                    for (int k = 0; k < liveChannelItemDataBeans.size(); k++) {
                                        String name = liveChannelItemDataBeans.get(k).name;
                                        String url = liveChannelItemDataBeans.get(k).url;
                                        if (name.equals(itemName)) {
                                            isExist = true;
                                            // The new bean takes slot k, so the channel keeps its
                                            // place. Three lines with one name end as one entry
                                            // whose url holds all three urls in order. The merged
                                            // bean is not added to channelList again.
                                            liveChannelItemDataBean.url = url + StringDecoder.decode(new byte[]{}, new byte[]{}) + liveChannelItemDataBean.url;
                                            liveChannelItemDataBeans.set(k, liveChannelItemDataBean);
                                            break;
                                        } else {
                                            isExist = false;
                                        }

                                    }
                                    if (!isExist) {
                                        liveChannelItemDataBeans.add(liveChannelItemDataBean);
                                        activity.channelList.add(liveChannelItemDataBean);
                                    }


                                }

                            }
                        }
                        activity.mLiveChannelItemMap.put(activity.mListChannelGroupList.get(j).name, liveChannelItemDataBeans);
                    }
                }
                LiveChannelGroupDataBean liveChannelGroupDataBean = new LiveChannelGroupDataBean();
                liveChannelGroupDataBean.name = activity.getString(R.string.fav);
                // The favorites group goes in at index 0 only after all blocks are filed, because
                // the loop above needs header j at index j. This shifts every loaded group up by
                // one.
                activity.mListChannelGroupList.add(0, liveChannelGroupDataBean);
                activity.mLiveChannelItemMap.put(activity.getString(R.string.fav), activity.getLivePlayFav());
                // The start position is the group named by the history's channel_type, and inside
                // it the channel named by channel_name. A non-empty matching group that lacks that
                // channel, or no matching group at all, gives group 1 item 0, the first loaded
                // group after favorites. For example, a history channel at index 5 of group 3
                // gives positions 3 and 5.
                activity.runOnUiThread(()->{
                    if (activity.mLivePlayHistoryDataBean != null) {
                        String channel_type = activity.mLivePlayHistoryDataBean.channel_type;
                        for (int i = 0; i<activity.mListChannelGroupList.size();i++){
                            if (activity.mListChannelGroupList.get(i).name.equals(channel_type)) {
                                List<LiveChannelItemDataBean> dataBeans = activity.mLiveChannelItemMap.get(channel_type);
                                if (dataBeans != null) {
                                    for (int j = 0; j < dataBeans.size(); j++) {
                                        if (dataBeans.get(j).name.equals(activity.mLivePlayHistoryDataBean.channel_name)) {
                                            activity.mLiveChannelGroupPosition = i;
                                            activity.mLiveChannelItemPosition = j;
                                            break;
                                        } else {
                                            activity.mLiveChannelGroupPosition = 1;
                                            activity.mLiveChannelItemPosition = 0;
                                        }
                                    }
                                }
                                break;
                            } else {
                                activity.mLiveChannelGroupPosition = 1;
                                activity.mLiveChannelItemPosition = 0;
                            }
                        }

                    } else {
                        activity.mLiveChannelGroupPosition = 1;
                        activity.mLiveChannelItemPosition = 0;
                    }
                    // EPG group data is requested only after the start positions are set.
                    activity.getEpgGroupData();
                });

            }catch (Exception e){
                e.printStackTrace();
                failed(call, null);
                activity.showToastError();
            }
        }else{
            failed(call, null);
            activity.showToastError();
        }

    }
}
