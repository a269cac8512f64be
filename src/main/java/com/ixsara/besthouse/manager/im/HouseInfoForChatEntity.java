/*
 * Plain bean for a house card in a chat message: every field is a String with a getter and setter,
 * so a JSON library can fill it and read it back by property names. Sender and receiver must use
 * the same names, so renaming an accessor changes the message format.
 */
package com.ixsara.besthouse.manager.im;

/**
 * The house card sent in a chat (custom message, as fastjson JSON). type: "1" new house, "2"
 * second-hand house, "3" rental; building_id is the id the house detail screens open.
 */
public class HouseInfoForChatEntity {
    private String building_id;
    /**
     * Kept as text so CommonManager.priceHanding can read it: empty or 0 gives 价格待定, and text that
     * is not a number is shown as it is.
     */
    private String price;
    private String name;
    private String houseLayout;
    private String houseArea;
    private String proportion;
    /**
     * priceHanding(String, String) parses this; null or non-numeric becomes 0, which leaves the
     * price without a unit.
     */
    private String type;
    private String imgUrl;

    public String getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHouseLayout() {
        return houseLayout;
    }

    public void setHouseLayout(String houseLayout) {
        this.houseLayout = houseLayout;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(String houseArea) {
        this.houseArea = houseArea;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
