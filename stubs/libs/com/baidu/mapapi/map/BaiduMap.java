/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served; a map renderer): a plain view that keeps the map
 * type, overlays and map status it is given and reports them; nothing is drawn from map data.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType = 1;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus;

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** The overlays added so far, in order. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    /** The status last set, null before any. */
    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
