// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.TextureMapView: the TextureView-backed map
// view, used for small previews. It behaves as MapView here.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
