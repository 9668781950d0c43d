/*
 * Reacts to the EPG file download. On success it reads the downloaded file held in the activity,
 * through GZIP when the configured EPG url passes ToolUtils.endsWithSuffix. It SAX-parses the file
 * with ChannelXmlHandler and stores the handler's channel ids in the shared static
 * BaseConfig.MAPLIVEEPGGROUP. Progress and failure are shown to the user on the UI thread.
 */
package com.tordaren.app.activity;

import app.epg.ChannelXmlHandler;

import android.annotation.SuppressLint;
import android.view.View;

import com.tordaren.app.R;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.utils.Okhttp.DownloadUtilEpg;
import com.tordaren.app.utils.ToolUtils;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.util3.StringDecoder;

import app.log.Logs;

class LiveActivity$21 implements DownloadUtilEpg.OnDownloadListener {
    final LiveActivity activity;

    public LiveActivity$21(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadSuccess(String url) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String epgurl = activity.mAppConfigJsonBean.list.epgurl;
        InputStream inputStream = null;
        InputStream inputStreamSuo = null;
        try {
            try {
                // The choice of reader comes from the configured url, not from the url passed to
                // this method.
                if (ToolUtils.endsWithSuffix(epgurl)){
                    // compressed file: read it through GZIP
                    FileInputStream fileInputStream = new FileInputStream(activity.mFile);
                    inputStreamSuo = fileInputStream;
                    GZIPInputStream  inputStreamSuos = new GZIPInputStream(inputStreamSuo);
                    inputStream =inputStreamSuos;
                }else{
                    FileInputStream fileInputStream2 = new FileInputStream(activity.mFile);
                    inputStream = fileInputStream2;
                }
                
                
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                ChannelXmlHandler handler = new ChannelXmlHandler();
                parser.parse(inputStream, handler);
                // The static map is replaced only after a full parse; if any exception is thrown,
                // it keeps its earlier value.
                BaseConfig.MAPLIVEEPGGROUP = handler.getChannelIds();
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (EOFException e) {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                // a truncated file is removed
                if (activity.mFile.exists()){
                    activity.mFile.delete();
                }
            }catch (Exception e){
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                e.printStackTrace();
            }
        }finally {
            // Closing the GZIP stream also closes the file stream under it, and closing that file
            // stream a second time is harmless.
            try {
                if (inputStream!=null){
                    inputStream.close();
                }
                if (inputStreamSuo!=null){
                    inputStreamSuo.close();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @SuppressLint("")
    @Override
    public void onDownloading(int progress) {
        activity.runOnUiThread(() -> {
            activity.mTvDownloadEpgTips.setVisibility(View.VISIBLE);
            // The tip view is made visible on every update and shows the download label, the
            // progress number and a decoded suffix.
            activity.mTvDownloadEpgTips.setText(activity.getString(R.string.download_egp) + progress + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
    }

    @Override
    public void onDownloadFailed() {
        // Only a toast is shown; the file and the EPG map are left as they were.
        activity.runOnUiThread(() -> {
            activity.showToast(activity.getString(R.string.tips_data_epg_fail));
        });
    }
}
