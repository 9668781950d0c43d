/*
 * Fetches EPG data from a configured URL, keeps it in the app cache directory under a date-stamped
 * name, and parses it to publish the handler's channel ids. onCreate works out the URL and the
 * cache file. Each start runs a worker thread that parses the cached file if it exists, or
 * otherwise downloads it through OkHttp. The download callback writes the file and re-enters
 * onStartCommand, so parsing happens on that second pass. The fields carry state from onCreate to
 * the thread and callback, so onCreate must succeed first.
 */
package com.tordaren.app.utils;

import app.epg.ChannelXmlHandler;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.util3.KvStore;

import app.util3.StringDecoder;

import static app.log.Logs.getLogger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyBackgroundService extends Service {

    /**
     * Set in onCreate and read later from the worker thread and the download callback; they stay
     * null if onCreate stops early.
     */
    public String epgUrl;
    public File cacheFile;
    public String cacheDirPath;
    public String fileName;


    @Override
    public void onCreate() {
        super.onCreate();
        String sonName=StringDecoder.decode(new byte[]{}, new byte[]{});
        String funName=StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            AppConfigJsonBean jsonBean = KvStore.getInstance().getObject(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AppConfigJsonBean.class);
            // A missing config object or list throws here, and the catch below leaves the fields
            // unset, so the worker thread later fails silently on cacheFile.
            epgUrl=jsonBean.list.epgurl;
            getLogger(sonName).debug(funName+epgUrl);
            DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With an empty URL no cache file is set, so later starts do nothing.
            if (!TextUtils.isEmpty(epgUrl)){
                // The suffix check picks the file name ending and, in onStartCommand, whether the
                // file is read through GZIP.
                if (ToolUtils.endsWithSuffix(epgUrl)){
                    getLogger(sonName).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fileName=formatter.format(new Date())+StringDecoder.decode(new byte[]{}, new byte[]{});
                }else{
                    getLogger(sonName).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fileName=formatter.format(new Date())+StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                cacheDirPath=getCacheDir()+"";
                cacheFile = new File(cacheDirPath, fileName);
                // parseInt needs the formatted date to be all digits; otherwise the exception
                // lands in the catch below, after cacheFile has already been set.
                int yesterday=Integer.parseInt(formatter.format(new Date()))-1;
                String yesterdayFileName=ToolUtils.endsWithSuffix(epgUrl)
                        ?yesterday + StringDecoder.decode(new byte[]{}, new byte[]{})
                        :yesterday + StringDecoder.decode(new byte[]{}, new byte[]{});
                File file = new File(cacheDirPath, yesterdayFileName);
                file.exists();

            }
        } catch (Exception e) {
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String threadName=StringDecoder.decode(new byte[]{}, new byte[]{});
        String threadErrorName=StringDecoder.decode(new byte[]{}, new byte[]{});
        new Thread(() -> {
            try {
                // On the first pass this downloads; the download callback calls back in here, and
                // the else branch then parses the saved file.
                if (!cacheFile.exists()) {
                    getLogger(threadName).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    downloadEpg();
                } else {
                    try{
                        InputStream inputStream;
                        if (ToolUtils.endsWithSuffix(epgUrl)){
                            FileInputStream fileInputStream = new FileInputStream(cacheFile);
                            // The response bytes are saved unchanged, so a gzip-suffixed download
                            // is decompressed only when it is read.
                            inputStream = new GZIPInputStream(fileInputStream);
                        } else {
                            inputStream=new FileInputStream(cacheFile);
                        }
                        SAXParserFactory factory = SAXParserFactory.newInstance();
                        // Keep external entities out of the downloaded EPG data where the parser supports it
                        try {
                            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        } catch (Exception ignored) {
                        }
                        SAXParser parser = factory.newSAXParser();

                        ChannelXmlHandler handler = new ChannelXmlHandler();
                        parser.parse(inputStream, handler);
                        // Publishes the result through a static field for other app code, then the
                        // service stops itself.
                        BaseConfig.MAPLIVEEPGGROUP=handler.getChannelIds();

                        getLogger(threadName).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        stopSelf();
                    }catch (Exception e){
                        // Deleting a file that fails to parse makes the next start download a
                        // fresh copy instead of parsing the bad one again.
                        cacheFile.delete();
                        stopSelf();
                    }
                }
            } catch (Exception e) {
            }
        }).start();

        // START_STICKY asks the system to restart the service if it is killed; a restart passes a
        // null intent, which this method never reads.
        return START_STICKY;
    }

    public final void downloadEpg() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(epgUrl)
                .build();

        // enqueue runs the request on OkHttp's threads and returns at once; failures and
        // unsuccessful responses are dropped, so no file is written and nothing retries until the
        // next start.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // try-with-resources closes both streams, so the file is fully written before
                    // the reparse below.
                    try (InputStream inputStream = response.body().byteStream();
                         FileOutputStream outputStream = new FileOutputStream(cacheFile)) {
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                    }
                    getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(cacheDirPath);
                    try {
                        getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Re-entering with placeholder arguments starts a new worker thread, which
                        // now finds the file and parses it.
                        onStartCommand(null, 0, 0);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
