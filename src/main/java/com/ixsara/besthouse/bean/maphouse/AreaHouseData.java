/*
 * A getter-only pair of a header summary and listing rows. Here list refers to HouseInfo in this
 * package, not the same-named class in the bean package.
 */
package com.ixsara.besthouse.bean.maphouse;

import java.util.List;

/**
 * 地图找房中一个区域的房源（map/houseAreaList）：区域概况与房源列表
 */
public class AreaHouseData {
    private TitleMsg titleMsg;
    private List<HouseInfo> list;

    public TitleMsg getTitleMsg() {
        return titleMsg;
    }

    public List<HouseInfo> getList() {
        return list;
    }

    public static class TitleMsg {
        private String area;
        private String averagePrice;
        /**
         * This is a primitive int, so an unset count reads as 0.
         */
        private int count;

        public String getArea() {
            return area;
        }

        public String getAveragePrice() {
            return averagePrice;
        }

        public int getCount() {
            return count;
        }
    }
}
