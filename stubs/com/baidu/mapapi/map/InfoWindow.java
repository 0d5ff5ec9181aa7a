// Stand-in for the Baidu map SDK, which no registry here serves: a view shown over the map
// for a point (the stand-in shows it in the middle of the map).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public final class InfoWindow {
    final View view;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
    }
}
