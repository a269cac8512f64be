// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.Overlay: something drawn on a BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    Overlay() {
    }

    /** Takes this overlay off its map; does nothing once it is off. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
