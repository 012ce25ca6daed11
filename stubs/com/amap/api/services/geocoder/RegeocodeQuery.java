// Stand-in for the AMap search SDK's RegeocodeQuery (com.amap.api.services.geocoder); the real SDK
// is not served. The point to look up, with a search radius in metres and its coordinate type.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
