/*
 * Map POI record extended with a selection flag, which starts false until setSel changes it.
 */
package com.ixsara.besthouse.bean;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 带选中状态的PoiInfo
 */
public class MyPoiInfo extends PoiInfo {

    //是否是选中状态
    private boolean isSel;

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
