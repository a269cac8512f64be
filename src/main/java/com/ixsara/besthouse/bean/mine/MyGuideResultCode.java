/*
 * A getter-only envelope for text content pages. Data holds a title beside the content, and the
 * title stays null when a response, like the example, sends only content.
 */
package com.ixsara.besthouse.bean.mine;

/**
 * 内容接口（用户协议、新手指南）的返回：{"status":"y","info":"…","data":{"content":"…"}}
 */
public class MyGuideResultCode {
    private String status;
    private String info;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
