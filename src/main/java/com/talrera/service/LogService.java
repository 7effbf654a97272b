package com.talrera.service;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.dravitor.wheretogo.R;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.net.DollService;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's log file: one file a day under the app's files directory (log/yyyy-MM-dd.log), each
 * line led by its time. uploadLog sends today's file to the upload server and reports its key.
 */
public class LogService {

    private static final Object LOCK = new Object();

    /**
     * Appends one timed line. A null context falls back to the application context; without either
     * nothing is written.
     */
    public static void writeLog(Context context, Object msg) {
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        append(context, time + " " + msg + "\n");
    }

    /**
     * writeLog with the application context.
     */
    public static void writeLogx(Object msg) {
        writeLog(App.mContext, msg);
    }

    /**
     * Appends the text as it is, with no time and no line break added.
     */
    public static void writeStr(String str) {
        append(App.mContext, str);
    }

    /**
     * Today's log file, or null before the application has a context.
     */
    private static File todayFile(Context context) {
        Context ctx = context != null ? context : App.mContext;
        if (ctx == null) return null;
        File base = ctx.getExternalFilesDir(null);
        if (base == null) base = ctx.getFilesDir();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return new File(new File(base, "log"), day + ".log");
    }

    /**
     * Uploads today's log file and then reports the key the upload server gave it to log/index.
     * Nothing is sent when there is no file yet.
     */
    public static void uploadLog(Context context) {
        File file = todayFile(context);
        if (file == null || !file.exists()) return;
        final String appName = context.getString(R.string.sc);
        UploadType type = new UploadType(App.qiNiuUploadUrl, "PhotoServlet", "log", "imeach", file.getAbsolutePath());
        LifecycleOwner owner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
        ComposeManager.upload(owner, type, new HttpAdapter() {
            @Override
            public void onHttpSuccess(String key) {
                App.zwwRetrofit.create(DollService.class).reportLog(Account.curUid(), appName, App.platForm, key)
                        .enqueue(new Callback<JSONObject>() {
                            @Override
                            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                writeLogx("LogService 日志已上报：" + key);
                            }

                            @Override
                            public void onFailure(Call<JSONObject> call, Throwable t) {
                                writeLogx("LogService 日志上报失败：" + t.getMessage());
                            }
                        });
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                writeLogx("LogService 日志上传失败：" + (throwable == null ? "" : throwable.getMessage()));
            }
        });
    }

    private static void append(Context context, String text) {
        File file = todayFile(context);
        if (file == null) return;
        synchronized (LOCK) {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) return;
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                writer.write(text);
            } catch (IOException ignored) {
                // A log line that cannot be written is dropped; logging never breaks the caller.
            }
        }
    }
}
