/*
 * Holds the app IDs passed to the WeChat and Tencent SDKs at login.
 */
package com.brivirix.login;

public interface ThirdConstant {
    //第三方登录
    String wechatAppId = "YOUR_WECHAT_APP_ID";
    String tencentAppId = "YOUR_TENCENT_APP_ID";
    int imAppID = 0;
}
