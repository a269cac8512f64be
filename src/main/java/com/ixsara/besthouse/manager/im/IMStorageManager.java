/*
 * Keeps IM voice, video and image files under the app's files directory in year/month/day folders
 * and deletes folders older than a set number of days. init stores the Application once, creates
 * the three root folders and runs the pruning pass; every other method uses that context, so init
 * must come first. Both file times and the expiry cutoff become a {year, month, day} int array,
 * and expiry compares these arrays field by field.
 */
package com.ixsara.besthouse.manager.im;

import android.app.Application;

import com.ixsara.besthouse.utils.DataCleanManager;
import com.rent.zona.baselib.utils.DateTimeUtils;
import com.rent.zona.baselib.utils.lsy.LogUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * des:IM 目录文件管理
 */
public class IMStorageManager {
    private static final String PATH_VOICE = "/im/voice/";
    private static final String PATH_VIDEO = "/im/video/";
    private static final String PATH_IMG = "/im/img/";
    private Application mContext;
    /**
     * Days to keep files: 30 unless init is given another value, floored at 1.
     */
    private int mExpiredTime = 30;

    public static IMStorageManager getInstance() {
        return Instance.mInstance;
    }

    private static class Instance {
        private static IMStorageManager mInstance = new IMStorageManager();
    }

    /**
     * init mContext
     *
     * @param context
     * @param expiredTime TIM 文件过期时间 ,默认是30天
     */
    public void init(Application context, int expiredTime) {
        // A second init is logged and ignored, so the first expiry value stays.
        if (mContext != null) {
            LogUtil.e(getClass().getName(), "This is init(); please do not init again!!!");
            return;
        }
        mContext = context;
        if (expiredTime < 1) {
            expiredTime = 1;
        }
        mExpiredTime = expiredTime;
        getFile_Create(PATH_VOICE);
        getFile_Create(PATH_VIDEO);
        getFile_Create(PATH_IMG);
        checkAndDelFile();
    }

    public void init(Application context) {
        init(context, mExpiredTime);
    }

    /**
     * 判断时间是否已过期
     *
     * @param time
     * @return
     */
    public boolean isExpired(long time) {
        // The first differing field decides, e.g. {Y, 5, 31} against cutoff {Y, 6, 1}: years
        // match, 5 < 6, so expired; a time on the cutoff day itself is not.
        int[] now = getFileIndicate(time);
        int[] expired = getFileExpiredIndicate();
        for (int i = 0; i < now.length; i++) {
            if (now[i] != expired[i]) {
                return now[i] < expired[i];
            }
        }
        return false;
    }

    public File getVoiceFile(String name, long time) {
        return new File(getFile_Create(PATH_VOICE + getFilePathWithTime(time)), name);
    }

    public File getImgFile(String name, long time) {
        return new File(getFile_Create(PATH_IMG + getFilePathWithTime(time)), name);
    }

    public File getVoideFile(String name, long time) {
        return new File(getFile_Create(PATH_VIDEO + getFilePathWithTime(time)), name);
    }

    public String getVoiceDir(long time) {
        return mContext.getFilesDir().getPath() + PATH_VOICE + getFilePathWithTime(time);
    }

    public String getVideoDir(long time) {
        return mContext.getFilesDir().getPath() + PATH_VIDEO + getFilePathWithTime(time);
    }

    public String getImgDir(long time) {
        return mContext.getFilesDir().getPath() + PATH_IMG + getFilePathWithTime(time);
    }

    /**
     * 检查并删除过期文件
     */
    private void checkAndDelFile() {
        int[] expired = getFileExpiredIndicate();
        checkAndDelFile(getFile_Create(PATH_VOICE), expired, 0);
        checkAndDelFile(getFile_Create(PATH_VIDEO), expired, 0);
        checkAndDelFile(getFile_Create(PATH_IMG), expired, 0);
    }

    /**
     * 检查删除文件
     *
     * @param dir
     * @param expired
     * @param index
     */
    private void checkAndDelFile(File dir, int[] expired, int index) {
        if (dir == null || index >= expired.length) {
            return;
        }
        // Each call handles one date level: a folder below the cutoff value is deleted whole, an
        // equal one is entered to compare the next level, and later ones are kept; index 3 ends
        // the walk.
        for (File item : dir.listFiles()) {
            // Folder names are the date parts written by getFilePathWithTime; other names are skipped.
            if (!item.getName().matches("\\d+")) continue;
            int time = Integer.valueOf(item.getName());
            if (time < expired[index]) {
                // Contents are removed first because File.delete fails on a non-empty directory.
                DataCleanManager.deleteContents(item);
                item.delete();
            } else if (time == expired[index]) {
                checkAndDelFile(item, expired, index + 1);
            }
        }

    }

    /**
     * 获取文件夹，不存在时创建
     *
     * @param path
     * @return
     */
    private File getFile_Create(String path) {
        // Paths are relative to the files directory, and mkdirs also creates missing parents such
        // as the year and month levels.
        File dir = new File(mContext.getFilesDir().getAbsolutePath(), path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 根据时间获取文件路径
     *
     * @param time
     * @return
     */
    private String getFilePathWithTime(long time) {
        int[] indicate = getFileIndicate(time);
        // Integer parsing drops any leading zeros, so folder names are the plain numbers that
        // checkAndDelFile parses back.
        return indicate[0] + "/" + indicate[1] + "/" + indicate[2] + "/";
    }

    /**
     * 根据时间获取年月日数组，秒级时间会先换算成毫秒
     *
     * @param time
     * @return
     */
    private int[] getFileIndicate(long time) {
        // Values below 10^12 are treated as seconds and multiplied by 1000, e.g. 1.7 billion
        // seconds becomes 1.7 trillion milliseconds.
        double maxTime = 1.0 * Math.pow(10, 12);
        time = time < maxTime ? 1000 * time : time;
        // The formatted date is split on '-' and each part parsed, with an unparsable part
        // becoming 0; getFilePathWithTime reads three parts.
        String times[] = DateTimeUtils.formatDate(time).split("-");
        int[] indicate = new int[times.length];
        for (int i = 0; i < indicate.length; i++) {
            try {
                indicate[i] = Integer.valueOf(times[i]);
            } catch (Exception e) {
                indicate[i] = 0;
            }
        }
        return indicate;
    }

    /**
     * 获取过期时间
     *
     * @return
     */
    private int[] getFileExpiredIndicate() {
        Date expiredDate = DateTimeUtils.getTodayBeforeDay(mExpiredTime);
        int[] indicate = {0, 0, 0};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(expiredDate);
        indicate[0] = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added to match the parsed date parts.
        indicate[1] = calendar.get(Calendar.MONTH) + 1;
        indicate[2] = calendar.get(Calendar.DATE);
        return indicate;

    }
}
