// Stand-in for the Baidu search SDK's GeoCodeResult (not served as a jar): never produced, since the code asks only for reverse geocoding.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
