/*
 * Checks a version code reported by the server against the installed one and, when the server's is
 * higher, walks the user through an update: a prompt dialog, a download of the package file to a
 * fixed path on external storage with a progress dialog, then a hand-off to the system installer.
 * The constructor stores the activity in a static field that every later step reads, including the
 * static install methods, so an instance must be built before checkIsAndroidO or installApk is
 * called. The download's Disposable is kept so that cancelling the progress dialog can stop the
 * download.
 */
package com.melmevia.peer.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseApi;
import com.melmevia.peer.base.FileDownLoadObserver;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.base.ProgressObserver;
import com.melmevia.peer.base.RxApiManager;
import com.melmevia.peer.entitys.VersionEntity;
import com.melmevia.peer.widget.CommonProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class VersionUtils {

    private CommonProgressDialog mProgressDialog;
    private static final String saveFileName = "melmevia.apk";
    private static final String savePath = Environment.getExternalStorageDirectory().getPath() + "/melmevia/";
    /**
     * Static so the static install methods can reach it; each new instance overwrites it for all
     * callers.
     */
    private static AppCompatActivity mContext;
    /**
     * Set by download and read by the progress dialog's cancel listener; it stays null until the
     * first download starts.
     */
    private Disposable mDisposable;

    /**
     * Only the no-update branch of checkVer calls this, and always with false; when the update
     * dialog is shown, no listener is called.
     */
    public interface OnVerCheckCompleteListener {
        void onVerCheckCompleteEvent(boolean isUpdate);
    }

    private OnVerCheckCompleteListener onVerCheckCompleteListener;

    public void setOnVerCheckCompleteListener(OnVerCheckCompleteListener onVerCheckCompleteListener) {
        this.onVerCheckCompleteListener = onVerCheckCompleteListener;
    }

    public VersionUtils(AppCompatActivity context) {
        mContext = context;
    }

    public void checkUpdateInfo() {
        checkVer();
    }

    private void checkVer() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because onNext builds dialogs.
        Api.getApiService().getAndroid(Api.getUrl(Api.WsMethod.getAndroid, new ArrayList<>()))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // Only the "data" member of the response's top-level JSON object is mapped
                        // to VersionEntity.
                        VersionEntity versionEntity = new Gson().fromJson(new JsonParser().parse(response).getAsJsonObject().get("data").toString(), VersionEntity.class);
                        // The server's code is parsed as a float and compared with the installed
                        // integer versionCode, e.g. "12" against 11 gives 12.0 > 11 and opens the
                        // dialog, while "11" against 11 reports no update.
                        if (Float.parseFloat(versionEntity.getVer_code()) > getApkVer()) {//是否需要更新
                            showDialog(versionEntity.getLink_url(), Integer.valueOf(versionEntity.getIs_must()), versionEntity.getNotice());
                        } else {
                            if (onVerCheckCompleteListener != null) {
                                onVerCheckCompleteListener.onVerCheckCompleteEvent(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * An isMust of 1 makes the update mandatory: neither this dialog nor the later progress dialog
     * can be cancelled with back, and the negative button gets an empty label; any other value
     * allows both.
     */
    private void showDialog(String linkUrl, int isMust, String notice) {
        new AlertDialog.Builder(mContext).setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mProgressDialog = new CommonProgressDialog(mContext);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setMessage("正在下载");
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(isMust != 1);
                // Cancelling, which is only possible when the update is optional, disposes the
                // running download through RxApiManager.
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        RxApiManager.getInstance().cancelByDisposable(mDisposable);
                    }
                });
                // The download starts before show, so mDisposable is already set by the time the
                // dialog can be cancelled.
                download(linkUrl);
                mProgressDialog.show();
            }
        }).setNegativeButton(isMust == 1 ? "" : "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setCancelable(isMust != 1).setTitle("版本更新").setMessage(notice).show();
    }

    private void download(String linkUrl) {
        // Writes to savePath plus saveFileName, the same path installApk later reads; each
        // callback touches the progress dialog only if it was created.
        mDisposable = BaseApi.getInstance().downloadFile(linkUrl, savePath, saveFileName, new FileDownLoadObserver<File>() {
            @Override
            public void onDownLoadSuccess(File file) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                ToastUtil.showShortToast("下载已完成，保存在：" + savePath + saveFileName);
                // On success the install flow starts at once; onDownLoadFail below only closes the
                // dialog.
                checkIsAndroidO();
            }

            @Override
            public void onDownLoadFail(Throwable e) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int progress, long total) {
                if (mProgressDialog != null) {
                    mProgressDialog.setProgress(progress);
                }
            }
        });
        // Registered with RxApiManager so the cancel listener can dispose it there by the same
        // Disposable.
        RxApiManager.getInstance().add(mDisposable);
    }

    /**
     * Reads versionCode for a fixed package name; if that package is not found, the exception is
     * printed and 0 is returned, so any server code above 0 counts as newer.
     */
    public int getApkVer() {
        int verCode = 0;
        try {
            verCode = mContext.getPackageManager().getPackageInfo("com.melmevia.peer", 0).versionCode;
        } catch (NumberFormatException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * On API 26 and up, installing needs the per-app unknown-sources permission; without it the
     * user is sent to that settings screen with request code 10012, and nothing here retries, so
     * installing is left to whoever handles that result.
     */
    public static void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = mContext.getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk();//安装应用
            } else {
                //请求安装未知应用来源的权限
                ToastUtil.showLongToast("您需要允许文岳同行安装未知应用");
                Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                mContext.startActivityForResult(intent, 10012);
            }
        } else {
            installApk();
        }
    }

    public static void installApk() {
        // A missing file ends the call silently; this also covers a call made before any download.
        File apkFile = new File(savePath + saveFileName);
        if (!apkFile.exists()) {
            return;
        }
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            Uri apkUri =
                    FileProvider.getUriForFile(mContext, "com.melmevia.peer.fileprovider", apkFile);
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(mIntent);
    }
}
