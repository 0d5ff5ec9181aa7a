// Stand-in for the Baidu map SDK, which no registry here serves: what is added to the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
