package com.tordaren.app.activity;


import app.adapter2.LiveSettingItemAdapter;
import app.adapter2.LiveChannelGroupAdapter;
import app.adapter2.LiveChannelAdapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LiveChannelGroupDataBean;
import com.tordaren.app.bean.databean.LiveChannelItemDataBean;
import com.tordaren.app.bean.databean.LiveEpgProgrammeDataBean;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.utils.Okhttp.DownloadUtilEpg;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.sy.play.SYMediaInterface;
import com.sy.play.SYplayStd;
import com.sy.play.enume.KernelEnum;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.StringDecoder;

import app.log.Logs;

public class LiveActivity extends BaseActivity{
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    TvRecyclerView mRvChannelItem;
    List<LiveChannelGroupDataBean> mListChannelGroupList;
    private LiveChannelGroupAdapter mLiveChannelGroupAdapter;
    LiveChannelAdapter mLiveChannelItemAdapter;
    int mLiveSettingGroupPosition;
    LiveSettingItemAdapter mLiveSettingItemAdapter;
    String[] mUrlArray;
    int mLiveChannelGroupPosition = -1;
    int mLiveChannelItemPosition = -1;
    private int mLiveChannelItemSourcePosition = -1;
    AppConfigJsonBean mAppConfigJsonBean;
    private Map<String, List<LiveEpgProgrammeDataBean>> mMapLiveEpgGroup = new HashMap<String, List<LiveEpgProgrammeDataBean>>();
    private boolean isUpdatingEpg = false;
    private String mDownLoadFiledir;
    private String mFileName;
    private TextView mTvChannelNum;
    private TextView mTvChannelName;
    private TextView mTvPlayingEpg;
    private TextView mTvPlayNextEpg;
    private TextView mTvLiveSource;
    private ImageView mIvBottomLogo;
    private SYplayStd mSyplayStd;

    private void getAllItemCurrentEpg() {
        mRvChannelItem.post(() -> {
            long currentTime = Long.parseLong(new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}
                    )).format(new Date()));
            for (int i = 0; i < mLiveChannelItemAdapter.getData().size(); i++) {
                String name = mLiveChannelItemAdapter.getData().get(i).name;
                try {
                    List<LiveEpgProgrammeDataBean> epg = mMapLiveEpgGroup.get(getEpgId(name));
                    if(epg != null){
                        for (int j = 0; j < epg.size(); j++) {
                            long begin = Long.parseLong(epg.get(j).start);
                            long end = Long.parseLong(epg.get(j).stop);

                            if (currentTime >= begin && currentTime < end) {
                                mLiveChannelItemAdapter.getData().get(i).epg = getString(R.string.controller_playing_epg) + epg.get(j).title;
                                if (j >= epg.size() - 1) {
                                    mLiveChannelItemAdapter.getData().get(i).nextEpg = getString(R.string.controller_current_nextEpg) + getString(R.string.controller_noEpg);
                                } else {
                                    mLiveChannelItemAdapter.getData().get(i).nextEpg = getString(R.string.controller_current_nextEpg) + epg.get(j + 1).start_time + " " + epg.get(j + 1).title;
                                    mLiveChannelItemAdapter.getData().get(i).percent = (int) (100 * (currentTime - begin) / (end - begin));
                                }
                                int itemIndex = i;
                                runOnUiThread(() -> {
                                    mLiveChannelItemAdapter.notifyItemChanged(itemIndex);
                                });
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 频道列表
     */
    private void getChannelGroup() {
        try {
            if (!mmkv.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}
            ))) {
                for (int i = 0; i < mListChannelGroupList.size(); i++) {
                    if (mListChannelGroupList.get(i).name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}
                    ))) {
                        mListChannelGroupList.remove(i);
                        i--;
                    }
                }
            }
            mLiveChannelGroupAdapter.setNewData(mListChannelGroupList);
            mLiveChannelGroupAdapter.setSelectedPosition(mLiveChannelGroupPosition);
            getChannelItem();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("")
    private void getBottomEpg() {
        List<LiveChannelItemDataBean> list = mLiveChannelItemAdapter.getData();
        mTvChannelNum.setText(list.get(mLiveChannelItemPosition).num);
        mTvChannelName.setText(list.get(mLiveChannelItemPosition).name);
        mTvPlayingEpg.setText(list.get(mLiveChannelItemPosition).epg);
        mTvPlayNextEpg.setText(list.get(mLiveChannelItemPosition).nextEpg);
        mTvLiveSource.setText(mLiveChannelItemSourcePosition + 1 + StringDecoder.decode(new byte[]{}, new byte[]{}
        )+ mUrlArray.length);
        Glide.with(mIvBottomLogo.getContext())
                .asDrawable()
                .format(DecodeFormat.PREFER_RGB_565)
                .load(list.get(mLiveChannelItemPosition).logo)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.drawable.img_default_icon)
                .into(mIvBottomLogo);
    }

    /**
     * 设置
     */
    private void clickSettingItem(int position) {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}
        ) + position+ StringDecoder.decode(new byte[]{}, new byte[]{}
        )+ mLiveSettingGroupPosition);
        mLiveSettingItemAdapter.setSelectedPosition(position);
        switch (mLiveSettingGroupPosition) {
            case 0://屏幕比例
                switch (position) {
                    case 3:
                        mmkv.putString(BaseConfig.LIVE_PLAY_SCALE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 3;
                        break;
                    case 2:
                        mmkv.putString(BaseConfig.LIVE_PLAY_SCALE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 2;
                        break;
                    case 1:
                        mmkv.putString(BaseConfig.LIVE_PLAY_SCALE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 1;
                        break;
                    case 0:
                        mmkv.putString(BaseConfig.LIVE_PLAY_SCALE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 0;
                        break;
                }
                mSyplayStd.setVideoImageDisplayType();
                break;
            case 1://播放内核
                switch (position) {
                    case 2:
                        mmkv.putString(BaseConfig.LIVE_PLAY_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        mSyplayStd.setCurrentKernel(KernelEnum.EXO);
                        break;
                    case 1:
                        mmkv.putString(BaseConfig.LIVE_PLAY_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        //设置软解码是0
                        SYMediaInterface.MEDIACODEC = 0;
                        mSyplayStd.setCurrentKernel(KernelEnum.IJK);
                        break;
                    case 0:
                        mmkv.putString(BaseConfig.LIVE_PLAY_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        //设置硬解码是1
                        SYMediaInterface.MEDIACODEC = 1;
                        mSyplayStd.setCurrentKernel(KernelEnum.IJK);
                        break;
                }
                startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                break;
            case 2://连接超时
                mmkv.putString(BaseConfig.LIVE_CONNECT_TIMEOUT, String.valueOf(position));
                break;
            case 3://其他设置
                switch (position) {
                    case 0:
                        boolean showTime = !mmkv.getBoolean(BaseConfig.LIVE_SHOW_TIME);
                        mmkv.putBoolean(BaseConfig.LIVE_SHOW_TIME, showTime);
                        showTime();
                        break;
                    case 1:
                        boolean isEnableLocalProxy = mmkv.getBoolean(BaseConfig.LIVE_LOCAL_PROXY_ENABLE);
                        boolean isEnableLocalProxyFlag = !isEnableLocalProxy;
                        mmkv.putBoolean(BaseConfig.LIVE_LOCAL_PROXY_ENABLE, isEnableLocalProxyFlag);
                        if (!isEnableLocalProxy) {
                            mLiveSettingItemAdapter.getData().get(1).name = (getString(R.string.setting_local_enable_2));
                        } else {
                            mLiveSettingItemAdapter.getData().get(1).name = (getString(R.string.setting_local_enable_1));
                        }
                        startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                        break;
                    case 2:
                        if (!isUpdatingEpg) {
                            isUpdatingEpg = true;
                            new Thread(() -> {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}
                                    ));
                                    String fileName = getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}
                                    ) + sdf.format(new Date()) + StringDecoder.decode(new byte[]{}, new byte[]{}
                                    );
                                    File file = new File(fileName);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    String fileName2 = getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}
                                    ) + sdf.format(new Date()) + StringDecoder.decode(new byte[]{}, new byte[]{}
                                    );
                                    File file2 = new File(fileName2);
                                    if (file2.exists()) {
                                        file2.delete();
                                    }
                                    String fileName3 = getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}
                                    ) + sdf.format(new Date()) + StringDecoder.decode(new byte[]{}, new byte[]{}
                                    );
                                    File file3 = new File(fileName3);
                                    if (file3.exists()) {
                                        file3.delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                initEpg();
                            }).start();
                        } else {
                            Toast.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}
                            ), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                mLiveSettingItemAdapter.setSelectedPosition(position);
                break;
            case 4://解码类型
                if (position == 0) {
                    mmkv.putInt(BaseConfig.LIVE_PLAY_RENDER, 0);
                } else if (position == 1) {
                    mmkv.putInt(BaseConfig.LIVE_PLAY_RENDER, 1);
                }
                startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                break;
        }
    }

    private void downloadEpgData() {
        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}
        )).debug(mAppConfigJsonBean.list.epgurl + StringDecoder.decode(new byte[]{}, new byte[]{}
        )+ mDownLoadFiledir);
        DownloadUtilEpg.getInstance().download(mAppConfigJsonBean.list.epgurl, mFileName, mDownLoadFiledir, new DownloadUtilEpg.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
                getAllItemCurrentEpg();
            }
        });
    }

    public static void cleanDirectory(String parent) throws IOException {
        File file = new File(parent);
        if (!file.exists() || !file.isDirectory()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}
            ) + parent);
        }
        deleteDirectoryContents(file);
    }

    private static void deleteDirectoryContents(File directory) throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}
            ) + directory.getAbsolutePath());
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectoryContents(file);
            }
            if (!file.delete()) {
                throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}
                ) + file.getAbsolutePath());
            }
        }
    }

    public static void createDirIfNotExists(String dir) {
        File file = new File(dir);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
    }
}
