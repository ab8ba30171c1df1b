/*
 * Drives an in-app update. A dialog built from a VersionResult.RowsBean offers the new version,
 * and accepting it opens a progress dialog and downloads the package through ApkDownloader.
 * Callers set the version info, and optionally a listener, on the shared instance before
 * showUpdateDialog, because the dialog reads versionInfo directly. Download progress goes to the
 * progress dialog when one exists, otherwise to a notification if a NotificationManager is set. On
 * success the file is handed to the listener, which can pass it to installApk to start the system
 * installer.
 */
package com.zalredor.saidthetree.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.VersionResult;
import com.zalredor.saidthetree.widget.DialogHelper;

import java.io.File;

public class AppUpdater {
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private DialogHelper updateDialog;
    private ProgressDialog progressDialog;
    private VersionResult.RowsBean versionInfo;
    /**
     * getInstance creates this on first call with no locking. All callers share its dialogs,
     * listener and version info.
     */
    public static AppUpdater instance;
    private final int notificationId = 10110;
    private String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/downloads/";
    private boolean downloading = false;

    private AppUpdater() {

    }

    public static AppUpdater getInstance() {
        if (instance == null) {
            instance = new AppUpdater();
        }
        return instance;
    }

    /**
     * Returns this so calls can be chained before showUpdateDialog.
     */
    public AppUpdater setVersionInfo(VersionResult.RowsBean versionInfo) {
        this.versionInfo = versionInfo;
        return this;
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch. Its message is the update text
     * followed by a line made of "v" and the version name, for example "v1.2".
     */
    public void showUpdateDialog(final Activity activity) {
        updateDialog = DialogHelper.create(activity);
        updateDialog
                .setTitle(activity.getString(R.string.app_update_title))
                .setMessage(String.format("%s\n%s", versionInfo.getContent(), "v" + versionInfo.getName()))
                .setPositiveText(activity.getString(R.string.app_update_now))
                .setHorizontalLineStyle(R.style.h_line)
                .setVerticalLineStyle(R.style.v_line)
                .setCancelable(false)
                .setNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check makes repeated clicks harmless, because the first click
                        // clears the field.
                        if (updateDialog != null) {
                            updateDialog.dismiss();
                            updateDialog = null;
                        }
                    }
                })
                .setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (updateDialog != null) {
                            updateDialog.dismiss();
                            updateDialog = null;
                            // The progress dialog is shown before the download starts, so the
                            // first onProgress call already finds it.
                            showProgressDialog(activity);
                            String downloadUrl = versionInfo.getFileurl();
                            AppUpdater.this.download(activity, downloadUrl);
                        }
                    }
                });
        // only non-forced updates can be cancelled
        if ("0".equals(versionInfo.getIsforce())) {
            updateDialog.setNegativeText(activity.getString(R.string.app_dialog_cancle));
        }
        updateDialog.show();
    }


    /**
     * Package-private and may be null; in that case success only closes the progress UI.
     */
    OnFileDownloadedListener listener;

    public interface OnFileDownloadedListener {
        void onFileDownloaded(File apkFile);
    }

    public AppUpdater setListener(OnFileDownloadedListener listener) {
        this.listener = listener;
        return this;
    }

    public void download(Context context, String url) {

        String downloadUrl;
        // The first character of url is dropped and the rest is appended to the server base, which
        // comes from the saidthetree.server system property when it is set. Example:
        // "/apk/app.apk" becomes the base followed by "apk/app.apk". url must be non-empty.
        downloadUrl = System.getProperty("saidthetree.server", "https://app.example") + url.substring(1,url.length());



        ApkDownloader.getInstance().download(downloadUrl, new ApkDownloader.DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                // The progress dialog takes priority, and the notification is cleared only when no
                // dialog was shown.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                } else {
                    if (notificationManager != null) {
                        notificationManager.cancel(notificationId);
                    }
                }
                if (listener != null) {
                    listener.onFileDownloaded(file);
                }

            }

            @Override
            public void onProgress(int progress) {

                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                } else {
                    if (notificationManager != null) {
                        // Progress is passed as a value from 0 to 100 with 100 as the maximum,
                        // matching the progress dialog's max.
                        updateNotification(progress, 100);
                    }
                }

            }

            @Override
            public void onFailure() {
                // Failure closes the progress UI without telling the listener or the user.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                } else {
                    if (notificationManager != null) {
                        notificationManager.cancel(notificationId);
                    }
                }
            }
        });


    }



    /**
     * A null context or file is logged and ignored.
     */
    public static void installApk(Context context, File file) {
        if (context == null || file == null){
            cn.droidlover.xdroidmvp.f.b_2.b("测试测试：context: " +context + "file: " + file );
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 a raw file URI cannot be shared with another app. The file is therefore
        // wrapped by the FileProvider registered under this authority, and the installer is
        // granted read permission.
        if (android.os.Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            Uri apkUri =
                    FileProvider.getUriForFile(context, "com.zalredor.saidthetree", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK lets a non-activity context, such as the Application, start the installer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            cn.droidlover.xdroidmvp.f.b_2.b("测试测试：8.0安装文件判断。。。。");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        cn.droidlover.xdroidmvp.f.b_2.b("测试测试：安装APK进行");
        context.startActivity(intent);


    }

    private void showProgressDialog(Context context) {
        // A horizontal bar from 0 to 100 that cannot be cancelled, so the user waits for success
        // or failure.
        progressDialog = new ProgressDialog(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在下载...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }



    /**
     * Casts to int for NotificationCompat; the only caller passes a progress value from 0 to 100
     * and a maximum of 100.
     */
    private void updateNotification(long progress, long length) {
        notificationBuilder.setProgress((int) length, (int) progress, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
