// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): a location element.
package com.tencent.imsdk;

public class TIMLocationElem extends TIMElem {
    private double latitude;
    private double longitude;
    private String desc = "";

    public TIMLocationElem() {
        super(TIMElemType.Location);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
