// Stand-in for Luban, which no registry serves here: compresses the loaded images on a background
// thread. An image no larger than ignoreBy KB, or one the filter rejects, is passed through as it
// is; any other is decoded (sampled down by powers of two while its long side stays at least
// 1280 px) and written as a JPEG of quality 60 under a new name in the target folder. The listener
// is called on the main thread for each image.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Luban {

    private static final int JPEG_QUALITY = 60;
    /** Images are sampled down only while their long side stays at least this many pixels. */
    private static final int MIN_LONG_SIDE = 1280;

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Random RANDOM = new Random();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreSizeKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        /** Images of at most this many KB are not compressed. */
        public Builder ignoreBy(int kb) {
            ignoreSizeKb = kb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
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

        /** Compresses every loaded image in turn on a background thread. */
        public void launch() {
            final List<String> sources = new ArrayList<>(paths);
            final OnCompressListener callback = listener;
            WORKER.execute(() -> {
                for (String path : sources) {
                    MAIN_HANDLER.post(callback::onStart);
                    try {
                        File result = compress(path);
                        MAIN_HANDLER.post(() -> callback.onSuccess(result));
                    } catch (IOException | RuntimeException e) {
                        MAIN_HANDLER.post(() -> callback.onError(e));
                    }
                }
            });
        }

        /**
         * Unlike Luban, which returns a missing file unchanged, this stub throws here, so the
         * listener gets onError. Luban also turns JPEGs upright by their EXIF orientation, which
         * this stub never does.
         */
        private File compress(String path) throws IOException {
            File source = new File(path);
            if (predicate != null && !predicate.apply(path)) {
                return source;
            }
            if (!source.exists()) {
                throw new IOException("image not found: " + path);
            }
            if (source.length() <= ignoreSizeKb * 1024L) {
                return source;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Luban picks its sample size by a different rule based on the image's aspect ratio,
            // so the output sizes here can differ from Luban's.
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode image: " + path);
            }

            // Without a target folder, this stub writes straight into the app's cache folder,
            // while Luban uses a subfolder of its own.
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                bitmap.recycle();
                throw new IOException("cannot create folder: " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "" + RANDOM.nextInt(1000) + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("cannot encode image: " + path);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        /** Halves the image (repeatedly) as long as its long side stays at least MIN_LONG_SIDE. */
        private static int sampleSize(int width, int height) {
            int longSide = Math.max(width, height);
            int sampleSize = 1;
            while (longSide / (sampleSize * 2) >= MIN_LONG_SIDE) {
                sampleSize *= 2;
            }
            return sampleSize;
        }
    }
}
