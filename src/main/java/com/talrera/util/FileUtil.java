package com.talrera.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Files the app saves for the user.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Has the media scanner index a saved video so that it shows in the gallery. A null or missing
     * file is ignored.
     */
    public static void updateMovieAlbum(Context context, File file) {
        if (context == null || file == null || !file.exists()) return;
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, null, null);
    }
}
