/*
 * Receives login or share SDK callbacks on whatever thread delivers them and re-posts each one as
 * a Message to a Handler on the main looper. handleMessage dispatches by message code to protected
 * no-op hooks, so subclasses override only the outcomes they need and run them on the UI thread.
 * cancel sets a flag that makes every later callback return before posting. Messages already
 * queued before the flag was set are still delivered.
 */
package com.talrera.compose.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 将回调转到主线程处理
 */
public class BaseUIListener implements IUiListener {

    /**
     * Message codes 0 to 3 identify which callback the message came from; they only need to be
     * distinct within this handler.
     */
    private static final int MSG_WARNING = 3;
    private boolean cancelled;

    private static final int MSG_COMPLETE = 0;
    private static final int MSG_ERROR = 1;
    private static final int MSG_CANCEL = 2;

    /**
     * Bound to the main looper rather than the creating thread's, so hooks run on the UI thread
     * even if the listener is built on a worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COMPLETE:
                    // onComplete passes the SDK response through unchecked, so this cast needs it
                    // to be a JSONObject.
                    JSONObject values = (JSONObject) msg.obj;
                    handleComplete(values);
                    break;
                case MSG_ERROR:
                    UiError error = (UiError) msg.obj;
                    handleError(error);
                    break;
                case MSG_CANCEL:
                    handleCancel();
                    break;
                case MSG_WARNING:
                    handleWarning();
                    break;
                default:
                    break;
            }
        }

    };

    protected void handleWarning() {
    }

    protected void handleCancel() {
    }

    protected void handleError(UiError error) {
    }

    protected void handleComplete(JSONObject values) {
    }

    /**
     * Does not remove messages already in the queue; it only stops new callbacks from being
     * posted.
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void onCancel() {
        if (cancelled) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = MSG_CANCEL;
        handler.sendMessage(msg);
    }

    @Override
    public void onComplete(Object response) {
        if (cancelled) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = response;
        msg.what = MSG_COMPLETE;
        handler.sendMessage(msg);
    }

    @Override
    public void onError(UiError e) {
        if (cancelled) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.obj = e;
        msg.what = MSG_ERROR;
        handler.sendMessage(msg);
    }

    /**
     * The warning code arg0 is not put in the message, so handleWarning cannot tell warnings
     * apart.
     */
    @Override
    public void onWarning(int arg0) {
        if (cancelled) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = MSG_WARNING;
        handler.sendMessage(msg);
    }
    
}
