// Stand-in for the AMap search SDK's RegeocodeResult (com.amap.api.services.geocoder); the real
// SDK is not served. The answer to a RegeocodeQuery; the stand-in has no address data, so it holds
// only the query.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    final RegeocodeQuery query;

    RegeocodeResult(RegeocodeQuery query) {
        this.query = query;
    }
}
