/*
 * Downloads a file with OkHttp into an apk folder and reports progress, success or failure through
 * DownloadCallback. The folder is on external storage, or under the download cache directory when
 * external storage was not mounted at class load. getInstance builds the static client that
 * download uses, so it has to run first. The file name is the URL's last path segment, and
 * getApkDir creates the folder on demand. A Handler separately routes messages to a
 * StatusCallback.
 */
package com.zalredor.saidthetree.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ApkDownloader {

    private static ApkDownloader instance;
    private static String fileName ;
    private static okhttp3.OkHttpClient client;
    private StatusCallback callback ;
    /**
     * Read once when the class loads, so mounting or unmounting storage later does not change the
     * folder getRootDir picks.
     */
    private static boolean sdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so it
     * must be created on a thread with a looper, and its messages run there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Messages with what 1 must carry an IOException and messages with what 2 a
                    // String, or the casts throw.
                    IOException e = (IOException) msg.obj;

                    cn.droidlover.xdroidmvp.f.b_2.b("ruin","e--> "+e.toString(), new Object[0]);
                    callback.onException(e);
                    break;
                case 2:
                    String result = (String) msg.obj;
                    callback.onMessage(result);
                    break;
            }
        }
    };

    /**
     * Every call builds a new client and a new instance, replacing the static ones.
     */
    public static ApkDownloader getInstance() {
        client  = new okhttp3.OkHttpClient.Builder().build();
        instance = new ApkDownloader();
        return instance;
    }

    public void download(final String url, final DownloadCallback downloadCallback) {
        final okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .build();
        // enqueue returns at once, and both OkHttp callbacks run on a background thread, so
        // DownloadCallback methods are called off the main thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                downloadCallback.onFailure();
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(getApkDir());
                try {
                    // A non-2xx response has its body closed, reports failure and creates no file.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        downloadCallback.onFailure();
                        return;
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(dir, getFileName(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of bytes written so far: with total 4096, the first 2048-byte
                        // chunk gives 50 and the second gives 100. It is reported after every
                        // chunk, so values can repeat.
                        int progress = (int) (sum * 1.0f / total * 100);
                        downloadCallback.onProgress(progress);
                    }
                    fos.flush();
                    // 下载完成
                    downloadCallback.onSuccess(file);
                } catch (Exception e) {
                    downloadCallback.onFailure();
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input still
                    // lets the output close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    @NonNull
    private String getFileName(String url) {
        // Takes everything after the last slash, so a/b/app.apk gives app.apk; with no slash the
        // index is -1 and the whole string is used.
        fileName = url.substring(url.lastIndexOf("/") + 1);
        return url.substring(url.lastIndexOf("/") + 1);
    }


    private static String getRootDir(){
        if (sdCardMounted){
            return Environment.getExternalStorageDirectory()+"/TreeTalk";
        }
        return Environment.getDownloadCacheDirectory()+"/TreeTalk";
    }

    private static String ensureDir(String dir){
        File file = new File(dir);
        if (!file.exists()){
            file.mkdirs();
        }
        return dir;
    }

    public static String getApkDir() {
        String APK_DIR = ensureDir(getRootDir()+"/apk/");
        return APK_DIR;
    }


    public interface DownloadCallback{

        void onFailure();

        void onProgress(int progress);

        void onSuccess(File apkFile);
    }

    public interface StatusCallback{
        void onException(Exception e);
        void onMessage(String message);
    }
}
