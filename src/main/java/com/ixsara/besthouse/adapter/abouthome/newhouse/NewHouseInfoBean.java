/*
 * Plain data holder for one house info entry. It holds a name and content pair, an extra info
 * string, a photo value, a checked flag and one more string, all read and written through getters
 * and setters. The no-argument constructor leaves every string null and the flag false.
 */
package com.ixsara.besthouse.adapter.abouthome.newhouse;

public class NewHouseInfoBean {

    /**
     * infoName and infoContent are the two values NewHouseInfoAdapter puts in each row.
     */
    private String infoName;
    private String infoContent;

    private String info;
    private String photo;
    private boolean isChecked;

    private String entityStr;

    public NewHouseInfoBean() {
    }

    /**
     * Argument order differs from field order: photo comes second, before infoContent, so callers
     * must pass values in this sequence.
     */
    public NewHouseInfoBean(String infoName, String photo, String infoContent, String info, boolean isChecked, String entityStr) {

        this.infoName = infoName;
        this.infoContent = infoContent;
        this.info = info;
        this.photo = photo;
        this.isChecked = isChecked;
        this.entityStr = entityStr;

    }

    public String getEntityStr() {
        return entityStr;
    }

    public void setEntityStr(String entityStr) {
        this.entityStr = entityStr;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
