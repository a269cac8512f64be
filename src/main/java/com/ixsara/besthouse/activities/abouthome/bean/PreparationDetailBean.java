package com.ixsara.besthouse.activities.abouthome.bean;

import java.util.ArrayList;

/**
 * The progress of one report as Audit/preparationLogs returns it: the status log (newest first),
 * the broker's follow-ups and the viewing proof images.
 */
public class PreparationDetailBean {

    private ArrayList<PreparationLog> preparationLogs;
    private ArrayList<CustomerFollowup> preparationCustomerFollowupList;
    private ArrayList<Images> images;

    public ArrayList<PreparationLog> getPreparationLogs() {
        return preparationLogs;
    }

    public void setPreparationLogs(ArrayList<PreparationLog> preparationLogs) {
        this.preparationLogs = preparationLogs;
    }

    public ArrayList<CustomerFollowup> getPreparationCustomerFollowupList() {
        return preparationCustomerFollowupList;
    }

    public void setPreparationCustomerFollowupList(ArrayList<CustomerFollowup> preparationCustomerFollowupList) {
        this.preparationCustomerFollowupList = preparationCustomerFollowupList;
    }

    public ArrayList<Images> getImages() {
        return images;
    }

    public void setImages(ArrayList<Images> images) {
        this.images = images;
    }

    /** One step of the report: when, and the status text it reached. */
    public static class PreparationLog {
        private String time;
        private String status;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /** A follow-up note the broker added to the report. */
    public static class CustomerFollowup {
        private String time;
        private String title;
        private String remake;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemake() {
            return remake;
        }

        public void setRemake(String remake) {
            this.remake = remake;
        }
    }

    /** A proof image of the viewing; thumb_img is relative to Config.imgUrl. */
    public static class Images {
        private String thumb_img;

        public String getThumb_img() {
            return thumb_img;
        }

        public void setThumb_img(String thumb_img) {
            this.thumb_img = thumb_img;
        }
    }
}
