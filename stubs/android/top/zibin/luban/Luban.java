// Stands in for Luban (top.zibin.luban, image compression; no registry serves the API the app uses): compresses a picture on a worker thread and reports on the main thread. A path the
// filter refuses, or a file of at most ignoreBy KB, is handed back as it is; any other picture is sampled down until
// its longer side is at most 1280 px and written as a JPEG (quality 60) into the app's cache directory.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final Executor WORKER = Executors.newCachedThreadPool();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    static File compress(File source, File cacheDir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int sample = 1;
        // Luban works out its own sample size from the aspect ratio; here the smallest power of
        // two that brings the longer side to 1280 or less is used, e.g. 4000 x 3000 gives 4000,
        // then 2000, then 1000 at sample 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The EXIF orientation is not applied, so a rotated camera photo comes out sideways; Luban
        // turns JPEGs upright before writing them.
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + source);
        }
        File dir = new File(cacheDir, "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    public static class Builder {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private String path;
        private int ignoreByKb = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        /** Kept for the callers; the result does not depend on it. */
        public Builder putGear(int gear) {
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final String source = path;
            final OnCompressListener callback = listener;
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
            WORKER.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File file = new File(source);
                        final File result = (predicate != null && !predicate.apply(source))
                                || file.length() <= ignoreByKb * 1024L ? file : compress(file, context.getCacheDir());
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                    } catch (final Exception e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e);
                            }
                        });
                    }
                }
            });
        }
    }
}
