// Stand-in for the Baidu map SDK's CoordType (com.baidu.mapapi); the real SDK is not served.
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
