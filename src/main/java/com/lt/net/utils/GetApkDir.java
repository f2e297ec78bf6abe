/*
 * Builds the path for a downloaded update APK in app-specific storage, creating the folder if
 * needed.
 */
package com.lt.net.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 安装包保存路径
 */
public class GetApkDir {

    /**
     * 每个版本一个文件，例如 .../Download/update_12.apk
     */
    public static String initAPKDir(Context context, String version) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            // Falls back to the internal files directory when external storage is unavailable.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "update_" + version + ".apk").getAbsolutePath();
    }

}
