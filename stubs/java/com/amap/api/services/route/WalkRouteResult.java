package com.amap.api.services.route;

/** Stand-in for the Amap search SDK's WalkRouteResult (the app asks for no walking route). */
public class WalkRouteResult {
}
