/*
 * Data is a bare string, not an object, so a scheme must be put in front before it can be loaded
 * as a URL.
 */
package com.ixsara.besthouse.bean.mine;

/**
 * 邀请二维码（invitation/getQRImage）：data 为不带协议头的图片地址（主机/路径）
 */
public class QRImageResultCode {
    private String status;
    private String info;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getData() {
        return data;
    }
}
