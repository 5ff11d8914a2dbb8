/*
 * Empty abstract base type that declares no fields or methods of its own.
 */
package com.autonavi.base.ae.gmap.gloverlay;

public abstract class GLOverlay {}
