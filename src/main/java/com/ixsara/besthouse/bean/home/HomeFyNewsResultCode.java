/*
 * A getter-only envelope for the news list, where each item carries an id, a title and a thumbnail
 * path.
 */
package com.ixsara.besthouse.bean.home;

import java.util.List;

/**
 * 房贴资讯列表：{"status":"y","info":"…","data":[{"id":1,"title":"…","thumb_img":"uploads/…"}…]}
 */
public class HomeFyNewsResultCode {
    private String status;
    private String info;
    private List<HomeFyNewsCommand> data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<HomeFyNewsCommand> getData() {
        return data;
    }

    public static class HomeFyNewsCommand {
        private int id;
        private String title;
        /**
         * Returned exactly as received, and no host or scheme is added here.
         */
        private String thumb_img;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb_img() {
            return thumb_img;
        }
    }
}
