// Stand-in for the Baidu map SDK, which no registry here serves: the answer to a point
// lookup (the stand-in makes none).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
