package com.talrera.compose.net;

import com.hjq.http.listener.OnDownloadListener;

import java.io.File;

/**
 * Download callback; every event is ignored unless a subclass overrides it.
 */
public abstract class HttpDownloadAdapter implements OnDownloadListener {

    @Override
    public void onDownloadStart(File file) {
    }

    /**
     * progress is a percentage, 0 to 100.
     */
    @Override
    public void onDownloadProgressChange(File file, int progress) {
    }

    @Override
    public void onDownloadSuccess(File file) {
    }

    @Override
    public void onDownloadFail(File file, Throwable throwable) {
    }
}
