package com.ixsara.besthouse.ui.house.pop;

/**
 * 搜索的参数类型
 */
public enum SearchParamsType {

    ZONE, //位置
    /**
     * ParamsPrice picks PRICE_WAN for type 1 and PRICE otherwise.
     */
    PRICE_WAN, //价格  万元
    PRICE, //价格  元
    DIST,
    SORT, //排序
    HOUSE_LAYOUT, //室/厅/卫
    MORE_TWO_HAND,
    MORE_RENT ,
}
