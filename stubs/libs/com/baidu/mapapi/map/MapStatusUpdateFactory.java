/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served; a map renderer): a plain view that keeps the map
 * type, overlays and map status it is given and reports them; nothing is drawn from map data.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate(mapStatus);
    }
}
