/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served; a map renderer): a plain view that keeps the map
 * type, overlays and map status it is given and reports them; nothing is drawn from map data.
 * An image for a marker, named by its drawable resource.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
