// Stand-in for the Baidu map SDK, which no registry here serves: a marker image (the
// stand-in draws no markers).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    /** The stand-in holds no bitmap to free. */
    public void recycle() {
    }
}
