package com.amap.api.services.geocoder;

/** Stand-in for Amap's RegeocodeResult (the app asks for no reverse geocode). */
public class RegeocodeResult {
}
