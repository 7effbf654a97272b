/*
 * Downloads the body at a URL into a local file on OkHttp's background threads and reports percent
 * progress, success or failure to a listener. One lazily created instance holds the OkHttpClient
 * that every download shares. download returns at once with a handle whose call cancels the
 * request, and all results arrive later through the listener.
 */
package com.dorsavik.minisdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP. Listener calls come on OkHttp's thread.
 */
public class DownloadUtil {

    /**
     * This is volatile so that the double-checked locking in get hands other threads a fully built
     * instance.
     */
    private static volatile DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();

    private DownloadUtil() {
    }

    public static DownloadUtil get() {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                if (instance == null) {
                    instance = new DownloadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Writes the body at url to file. A cancelled call ends in onDownloadFailed.
     */
    public dc.squareup.okhttp3.Call download(String url, File file, OnDownloadListener listener) {
        Call call;
        try {
            // A malformed URL makes the builder throw before anything is enqueued, so the listener
            // hears of it on the caller's thread and the returned handle does nothing.
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed(e);
            return () -> {
            };
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body becomes an IOException, so it leaves
                    // through the same catch as read and write errors.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) parent.mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Progress is sent only when the body gives a positive length. For
                            // example, 500 of 2000 bytes gives 500*100/2000 = 25, computed in long
                            // so large files do not overflow.
                            if (total > 0) listener.onDownloading((int) (done * 100 / total));
                        }
                    }
                    // This runs after both streams are closed. An exception thrown by a listener
                    // call in this block is also reported through onDownloadFailed.
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                }
            }
        });
        return call::cancel;
    }

    public interface OnDownloadListener {
        void onDownloading(int progress);

        void onDownloadSuccess(File file);

        void onDownloadFailed(Exception e);
    }
}
