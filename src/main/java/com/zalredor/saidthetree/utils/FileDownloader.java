/*
 * Streams a Retrofit response body into a file under the app-specific external files directory and
 * reports progress as an RxJava Observable. The copy runs when a subscriber subscribes, on the
 * subscribing thread. Each chunk written emits the running byte count, followed by onComplete. On
 * any failure the partial file is deleted and onError is sent. The finally block closes both
 * streams on every path.
 */
package com.zalredor.saidthetree.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.model.resultmodel.DownloadResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {

    /**
     * 下载文件
     *
     * @param path 文件保存路径，首字母不用"/"，建议以文件类型命名，如“apk”，“music”
     */
    public static Observable<DownloadResult> downloadFile(final retrofit2.Response<okhttp3.ResponseBody> response, final String path, final String fileName) {

        return Observable.create(new ObservableOnSubscribe<DownloadResult>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadResult> e) {

                DownloadResult result = new DownloadResult();

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File targetFile = null;

                try {

                    // getExternalFilesDir resolves the subfolder named by path inside app-specific
                    // external storage. If it returns null, for example when storage is
                    // unavailable, the NullPointerException is handled by the catch below.
                    File baseFile = new File(BaseApplication.getInstance().getExternalFilesDir(path).getPath());

                    // 判断文件夹是否存在，如果不存在则创建文件夹
                    if (!baseFile.exists())
                        baseFile.mkdirs();

                    targetFile = new File(baseFile, fileName);

                    long total = 0;
                    is = response.body().byteStream();
                    fos = new FileOutputStream(targetFile);

                    // Reads in chunks of up to 2048 bytes. For example, a 5000-byte body read in
                    // full buffers emits 2048, 4096 and then 5000. The same DownloadResult object
                    // is emitted each time, with only currentSize changed.
                    while ((len = is.read(buf)) != -1) {
                        total += len;
                        fos.write(buf, 0, len);
                        result.currentSize = total;
                        e.onNext(result);
                    }

                    fos.flush();

                    e.onComplete();

                } catch (Exception e1) {
                    // targetFile is set only after the folder path is resolved, so a failure
                    // before that point has no file to delete.
                    if (targetFile != null)
                        FileUtils.deleteFile(targetFile);
                    e.onError(e1);
                    e1.printStackTrace();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

            }
        });
    }

}
