/*
 * Holds the value ranges and attributes of a village's listings: house type, sale type,
 * renovation, area, floor and price ranges, village id, orientation and layout. Each range pairs
 * an int minimum with a String maximum. A missing minimum therefore reads as 0, while a missing
 * maximum reads as null, and a maximum must be converted to a number before it is compared with
 * its minimum. Unlike HouseEntity, this class keeps houseSellType and renovate as ints.
 */
package com.ixsara.besthouse.ui.house.entity;

public class VillageInfoEntity {

    // 类型
    private int houseType;
    //能否出售
    private int houseSellType;
    //装修情况
    private int renovate;
    //区域面积
    private int areaMin;
    /**
     * The String counterpart of areaMin; it is null, not 0, when never set.
     */
    private String areaMax;
    //楼层，低
    private int stairsRateMinMin;
    //楼层，高
    private String stairsRateMinMax;
    //售房价格
    private int priceMin;
    /**
     * The String counterpart of priceMin; no check here ensures that it is at least the minimum.
     */
    private String priceMax;
    //小区ID
    private int village_id;
    //朝向
    private String orientation;
    //户型
    private String layout;


    public int getRenovate() {
        return renovate;
    }

    public void setRenovate(int renovate) {
        this.renovate = renovate;
    }

    public int getHouseType() {
        return houseType;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public int getVillage_id() {
        return village_id;
    }

    public void setVillage_id(int village_id) {
        this.village_id = village_id;
    }


    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public int getAreaMin() {
        return areaMin;
    }

    public void setAreaMin(int areaMin) {
        this.areaMin = areaMin;
    }

    public String getAreaMax() {
        return areaMax;
    }

    public void setAreaMax(String areaMax) {
        this.areaMax = areaMax;
    }

    /**
     * The floor range follows the same split: getStairsRateMinMin returns an int, while
     * getStairsRateMinMax returns a String or null.
     */
    public int getStairsRateMinMin() {
        return stairsRateMinMin;
    }

    public void setStairsRateMinMin(int stairsRateMinMin) {
        this.stairsRateMinMin = stairsRateMinMin;
    }

    public String getStairsRateMinMax() {
        return stairsRateMinMax;
    }

    public void setStairsRateMinMax(String stairsRateMinMax) {
        this.stairsRateMinMax = stairsRateMinMax;
    }

    public int getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(int priceMin) {
        this.priceMin = priceMin;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /**
     * An int here, whereas HouseEntity keeps a deprecated String field of the same name; the two
     * are not converted into each other in this code.
     */
    public int getHouseSellType() {
        return houseSellType;
    }

    public void setHouseSellType(int houseSellType) {
        this.houseSellType = houseSellType;
    }

}
