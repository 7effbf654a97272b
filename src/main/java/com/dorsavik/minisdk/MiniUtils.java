package com.dorsavik.minisdk;

import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.LUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MiniUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Answers once the mini program can be opened: true when it is installed and ready, false
     * when preparing it failed.
     */
    public static void checkMiniLoad(OnMiniLoadListener listener) {
        MiniManager.getInstance().waitUntilReady(listener);
    }

    /**
     * The MD5 of the file's bytes as 32 lower-case hex digits; "" when it cannot be read.
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) return "";
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            byte[] md5 = digest.digest();
            char[] out = new char[md5.length * 2];
            for (int i = 0; i < md5.length; i++) {
                out[i * 2] = HEX[(md5[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[md5[i] & 0xf];
            }
            return new String(out);
        } catch (Exception e) {
            LogUtil.dx("uniapp 计算文件 MD5 失败：" + e.getMessage());
            return "";
        }
    }

    /**
     * The device id the app derives (LUtils.getIMEI).
     */
    public static String getIMEI() {
        return LUtils.getIMEI(ComposeManager.mContext);
    }

    public interface OnMiniLoadListener {
        void onLoadStatus(boolean isFinished);
    }
}
