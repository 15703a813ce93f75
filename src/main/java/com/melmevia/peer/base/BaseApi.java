/*
 * Network setup and file download. getRetrofit builds a client whose calls return response bodies
 * as plain strings through RxJava2. downloadFile fetches a URL through Api's service and streams
 * it to disk on an io thread, posting percentages to the main thread. It then delivers the saved
 * File to the observer on the main thread.
 */
package com.melmevia.peer.base;

import com.melmevia.peer.api.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit behind Api (every call answers the raw JSON text as Observable<String>) and
 * downloads files with progress.
 */
public class BaseApi {
    private static final BaseApi INSTANCE = new BaseApi();

    public static BaseApi getInstance() {
        return INSTANCE;
    }

    /**
     * A new OkHttpClient and Retrofit are built on every call; the scalars converter yields raw
     * String bodies, and the RxJava2 adapter lets service methods return Observables.
     */
    public Retrofit getRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Saves url to dir/fileName; the observer gets the progress and then the file on the main thread.
     */
    public Disposable downloadFile(String url, final String dir, final String fileName, final FileDownLoadObserver<File> observer) {
        // subscribeWith returns the observer itself, which is a Disposable, so disposing it stops
        // the download.
        return Api.getApiService().downLoadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(body -> saveFile(body, dir, fileName, observer))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    private File saveFile(ResponseBody body, String dir, String fileName, final FileDownLoadObserver<File> observer) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        // contentLength is -1 when the server sends no length, and in that case no progress is
        // reported.
        final long total = body.contentLength();
        long sum = 0;
        byte[] buf = new byte[8192];
        try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // Percent of bytes so far, computed in long before the cast: 4096 of 8192
                    // bytes gives 4096*100/8192 = 50.
                    final int progress = (int) (sum * 100 / total);
                    AndroidSchedulers.mainThread().scheduleDirect(() -> observer.onProgress(progress, total));
                }
            }
        } finally {
            // Closed in finally so the connection is released whether writing succeeds or throws.
            body.close();
        }
        return file;
    }
}
