package com.ixsara.besthouse.adapter.abouthome.reportseeing;

/**
 * One follow-up (跟进) of a report: when, for which project, and the note.
 */
public class ReportGenjinBean {

    private String time;
    private String houseName;
    private String info;

    public ReportGenjinBean(String time, String houseName, String info) {
        this.time = time;
        this.houseName = houseName;
        this.info = info;
    }

    public String getTime() {
        return time;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getInfo() {
        return info;
    }
}
