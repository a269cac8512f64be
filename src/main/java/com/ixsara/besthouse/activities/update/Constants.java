package com.ixsara.besthouse.activities.update;

import android.os.Environment;

/**
 * 版本更新用到的常量
 */
public class Constants {
    /**
     * 新版本安装包的保存位置（与应用的存储目录相同）
     */
    public static final String APK_SAVE_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/com.example.zona.besthouse/update/besthouse.apk";
}
