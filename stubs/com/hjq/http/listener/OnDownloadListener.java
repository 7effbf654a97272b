/* Stand-in for EasyHttp (not served by any registry here): only the members this app calls. */
package com.hjq.http.listener;

import java.io.File;

/** Receives one download's events on the main thread: start, progress, then success or fail. */
public interface OnDownloadListener {

    void onDownloadStart(File file);

    /** progress is a percentage, 0 to 100. */
    void onDownloadProgressChange(File file, int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail(File file, Throwable throwable);
}
