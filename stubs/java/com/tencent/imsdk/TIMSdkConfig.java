// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): SDK settings. The stand-in keeps
// no log of its own, so the log settings are only held.
package com.tencent.imsdk;

public class TIMSdkConfig {
    final int sdkAppId;
    private boolean logPrint;
    private int logLevel;
    private TIMLogListener logListener;
    private String logPath;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public TIMSdkConfig enableLogPrint(boolean logPrint) {
        this.logPrint = logPrint;
        return this;
    }

    public TIMSdkConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public TIMSdkConfig setLogListener(TIMLogListener logListener) {
        this.logListener = logListener;
        return this;
    }

    public TIMSdkConfig setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }
}
