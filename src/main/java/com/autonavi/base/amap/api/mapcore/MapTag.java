/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package com.autonavi.base.amap.api.mapcore;

public interface MapTag {
}
