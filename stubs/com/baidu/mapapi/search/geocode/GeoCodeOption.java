// Stand-in for the Baidu map SDK, which no registry here serves: an address lookup (the
// stand-in answers none, so the query is not kept).
package com.baidu.mapapi.search.geocode;

public final class GeoCodeOption {

    public GeoCodeOption city(String city) {
        return this;
    }

    public GeoCodeOption address(String address) {
        return this;
    }
}
