// Stand-in for the AMap search SDK's GeocodeResult (com.amap.api.services.geocoder); the real SDK
// is not served. Only a listener's parameter type: the app geocodes no address.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
