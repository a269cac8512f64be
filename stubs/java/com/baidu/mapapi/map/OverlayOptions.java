// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.OverlayOptions: the description of an overlay to add.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
