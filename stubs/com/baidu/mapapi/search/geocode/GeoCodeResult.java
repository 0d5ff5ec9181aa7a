// Stand-in for the Baidu map SDK, which no registry here serves: the answer to an address
// lookup.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    /** The place found; the stand-in finds none, so this is null. */
    public LatLng getLocation() {
        return null;
    }
}
