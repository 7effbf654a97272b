/* Stand-in for EasyHttp (not served by any registry here): only the members this app calls. */
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Saves what a URL answers into a file, reporting start, percentage, success or failure. */
public final class DownloadRequest {

    private final LifecycleOwner owner;
    private HttpMethod method = HttpMethod.GET;
    private File file;
    private String url;
    private OnDownloadListener listener;

    DownloadRequest(LifecycleOwner owner) {
        this.owner = owner;
    }

    public DownloadRequest method(HttpMethod method) {
        this.method = method;
        return this;
    }

    public DownloadRequest file(File file) {
        this.file = file;
        return this;
    }

    public DownloadRequest url(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        Request request;
        try {
            request = new Request.Builder().url(url).method(method.name(), null).build();
        } catch (IllegalArgumentException e) {
            EasyHttp.post(owner, () -> listener.onDownloadFail(file, e));
            return;
        }
        EasyHttp.post(owner, () -> listener.onDownloadStart(file));
        EasyHttp.enqueue(EasyHttp.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EasyHttp.post(owner, () -> listener.onDownloadFail(file, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response done = response) {
                    if (!done.isSuccessful()) throw new IOException("HTTP " + done.code() + " for " + url);
                    save(done.body());
                } catch (IOException e) {
                    file.delete();
                    EasyHttp.post(owner, () -> listener.onDownloadFail(file, e));
                    return;
                }
                EasyHttp.post(owner, () -> listener.onDownloadSuccess(file));
            }
        });
    }

    private void save(ResponseBody body) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        long total = body.contentLength();
        long done = 0;
        int reported = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                done += read;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != reported) {
                    reported = percent;
                    EasyHttp.post(owner, () -> listener.onDownloadProgressChange(file, percent));
                }
            }
        }
        if (reported != 100) EasyHttp.post(owner, () -> listener.onDownloadProgressChange(file, 100));
    }
}
