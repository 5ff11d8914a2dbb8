/*
 * Mutable style values whose defaults are opacity 1.0, zOrder 1 and 0 for all others.
 */
package com.autonavi.base.ae.gmap.style;

public class StyleAttributes {
    public int styleType;
    public int fillColor = 0;
    public int strokeColor = 0;
    public float opacity = 1.0f;
    public int blendMode = 0;
    public int zOrder = 1;
}
