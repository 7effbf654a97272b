package com.talrera.util.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap files.
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Writes bitmap to file, as PNG when the name ends in ".png" and as JPEG otherwise, creating
     * the folder if needed. Returns whether the file was written.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) return false;
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return false;
        boolean png = file.getName().toLowerCase().endsWith(".png");
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
