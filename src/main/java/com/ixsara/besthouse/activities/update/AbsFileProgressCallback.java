package com.ixsara.besthouse.activities.update;

/**
 * Every download hook is abstract, so subclasses must handle start, progress, success, failure and
 * cancel. onProgress reports the current position and the total size together.
 */
public abstract class AbsFileProgressCallback {

    /**
     * 下载开始前操作
     */
    public abstract void onStart();

    /**
     * 下载成功
     * @param filePath 文件指定目录
     */
    public abstract void onSuccess(String filePath);


    /**
     * 下载进度条
     * @param progress 下载的进度位置
     * @param total 总大小
     * @param done 是否下载完成
     */
    public abstract void onProgress(long progress, long total, boolean done);

    /**
     * 下载失败
     * @param err 错误信息
     */
    public abstract void onFailed(String err);

    /**
     * 取消下载
     */
    public abstract void onCancle();

}
