/* Stand-in for the Meizu push SDK (not served by any registry here): only the members this app
 * calls. */
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class MzSystemUtils {

    private MzSystemUtils() {
    }

    /** The app's external documents folder, or its internal files folder when there is none. */
    public static String getDocumentsPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }
}
