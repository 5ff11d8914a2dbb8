/*
 * Marker subtype of MapSettings that adds no methods of its own.
 */
package com.autonavi.base.amap.api.mapcore;

import com.autonavi.amap.mapcore.map.MapSettings;

public interface MapExtension extends MapSettings {
}
