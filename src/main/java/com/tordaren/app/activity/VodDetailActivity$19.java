package com.tordaren.app.activity;

import android.text.Html;
import android.text.TextUtils;

import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.jsonbean.VodDetailJsonBean;
import com.tordaren.app.utils.Glide.GlideUtils;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

class VodDetailActivity$19 implements NetUtils.MyNetCall {
    final VodDetailActivity activity;

    public VodDetailActivity$19(VodDetailActivity vodDetailActivity) {
        this.activity = vodDetailActivity;
    }

    public void failed(Call call, IOException iOException) {
    }

    public void success(Call call, Response response) {
        if (response.code() == 200) {

            try {
                String decryptWithDefault = ToolUtils.decryptWithDefault(response.body().string(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(decryptWithDefault);

                final VodDetailJsonBean vodDetailJsonBean = (VodDetailJsonBean) new Gson().fromJson(decryptWithDefault, VodDetailJsonBean.class);
                activity.runOnUiThread(() -> {

                    activity.mVodPic = vodDetailJsonBean.list.get(0).vodPic;
                    if (BaseConfig.IS_XXX) {
                        if (!activity.mVodPic.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                            activity.mVodPic = VodDetailActivity.access$4900().list.cmsdz + StringDecoder.decode(new byte[]{}, new byte[]{}) + vodDetailJsonBean.list.get(0).vodPic;
                        }
                    } else if (!activity.mVodPic.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                        activity.mVodPic = VodDetailActivity.access$5000().list.cmsdz + vodDetailJsonBean.list.get(0).vodPic;
                    }


                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(activity.mVodPic);
                    GlideUtils.loadRoundConnerImage(activity.mIvVodDetailPic, activity.mVodPic, 1);
                    activity.mTvVodDetailTitle.setText(vodDetailJsonBean.list.get(0).vodName);


                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(vodDetailJsonBean.list.get(0).vodRemarks)) {
                        sb.append(vodDetailJsonBean.list.get(0).vodRemarks);
                    }
                    if (!TextUtils.isEmpty(vodDetailJsonBean.list.get(0).vodYear)) {


                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + vodDetailJsonBean.list.get(0).vodYear);
                        activity.mVodYear = vodDetailJsonBean.list.get(0).vodYear;
                    }
                    if (!TextUtils.isEmpty(vodDetailJsonBean.list.get(0).vodArea)) {


                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + vodDetailJsonBean.list.get(0).vodArea);
                        activity.mVodArea = vodDetailJsonBean.list.get(0).vodArea;
                    }
                    if (!TextUtils.isEmpty(vodDetailJsonBean.list.get(0).vodLang)) {


                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + vodDetailJsonBean.list.get(0).vodLang);
                        activity.mVodLang = vodDetailJsonBean.list.get(0).vodLang;
                    }


                    activity.mTvVodDetailRemarks.setText(sb.toString());
                    activity.mTvVodDetailClass.setText(vodDetailJsonBean.list.get(0).vodClass);
                    activity.mTvVodDetailActor.setText(vodDetailJsonBean.list.get(0).vodActor);
                    if (!TextUtils.isEmpty(vodDetailJsonBean.list.get(0).vodContent)) {
                        activity.mTvVodDetailContent.setText(Html.fromHtml(vodDetailJsonBean.list.get(0).vodContent));
                    }
                    activity.mVodPlayFrom = vodDetailJsonBean.list.get(0).vodPlayFrom;
                    activity.mVodPlayUrl = vodDetailJsonBean.list.get(0).vodPlayUrl;
                    if (!TextUtils.isEmpty(activity.mVodPlayFrom)) {
                        activity.getPlayFrom();
                    }
                    activity.isVodFavorite();
                });
            } catch (Exception unused) {
            }
        } else {
            activity.runOnUiThread(() -> activity.showToastError());
        }
    }
}
