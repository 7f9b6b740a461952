/*
 * download() runs each request on a new thread that calls save(), then reports success with the
 * same path, or failure. One OkHttpClient, held by the lazily made singleton, serves every call.
 * Every callback arrives on that download thread, not on the main thread.
 */
package com.lordario.imgart.utils;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL to a file with OkHttp on a thread of its own. That thread prepares a Looper
 * before it calls back, so the callbacks may show toasts or run the Looper.
 */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        /** Progress in percent; the last report of a finished download is exactly 100. */
        void onDownloading(int progress);

        void onDownloadFailed();
    }

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, String filePath, OnDownloadListener listener) {
        new Thread(() -> {
            Looper.prepare();
            if (save(url, filePath, listener)) {
                listener.onDownloadSuccess(filePath);
            } else {
                listener.onDownloadFailed();
            }
        }).start();
    }

    private boolean save(String url, String filePath, OnDownloadListener listener) {
        File file = new File(filePath);
        try (Response response = okHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            File folder = file.getParentFile();
            // A missing parent folder is created; if that fails, the download stops before the
            // file is opened.
            if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                return false;
            }
            // contentLength() is -1 when the size is unknown; progress then stays 0 until the
            // final 100.
            long total = response.body().contentLength();
            long sum = 0;
            int reported = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int len; (len = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, len);
                    sum += len;
                    // Multiplying in long first keeps large sizes from overflowing, and capping at
                    // 99 saves 100 for after the file is closed. For 20000 bytes read in full
                    // 8192-byte chunks, the reports run 40, 81, 99, then 100.
                    int progress = total > 0 ? (int) Math.min(99, sum * 100 / total) : 0;
                    if (progress != reported) {
                        reported = progress;
                        listener.onDownloading(progress);
                    }
                }
            }
            listener.onDownloading(100);
            return true;
        } catch (Exception e) {
            // Any exception, including one in the middle of the stream, deletes the partly written
            // file.
            file.delete();
            return false;
        }
    }
}
