/*
 * Holds a labelled choice for selection lists: the text in goodBuiness, a selection flag and an
 * int type, and it is Serializable so it can travel in an Intent or Bundle. The constructors
 * differ in what they fill: the no-arg form leaves flag null and type 0, the String-and-boolean
 * form leaves type 0, and the String-and-int form sets flag to false.
 */
package com.ixsara.besthouse.ui.house.entity;

import java.io.Serializable;

public class HouseTypeEntity implements Serializable {
    private String goodBuiness;
    /**
     * flag is a boxed Boolean, so after the no-arg constructor getFlag returns null, and unboxing
     * that result into a boolean throws NullPointerException.
     */
    private Boolean flag;
    private int type;

    public HouseTypeEntity() {
    }

    public HouseTypeEntity(String goodBuiness, boolean flag) {
        this.goodBuiness = goodBuiness;
        this.flag = flag;
    }

    public HouseTypeEntity(String goodBuiness, int type) {
        this.goodBuiness = goodBuiness;
        this.flag = false;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGoodBuiness() {
        return goodBuiness;
    }

    public void setGoodBuiness(String goodBuiness) {
        this.goodBuiness = goodBuiness;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }
}
