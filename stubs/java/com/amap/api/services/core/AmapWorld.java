package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the Amap stand-in (the served Amap SDKs ask Amap's servers, with a key, and the map needs its native engine): the
 * places and drive routes the stand-in's geocoder, location client and route search answer from.
 * The start runner or a test registers them; nothing is answered that was not registered.
 */
public class AmapWorld {
    public static class Place {
        public final String name;
        public final String cityCode;
        public final LatLonPoint point;

        Place(String name, String cityCode, LatLonPoint point) {
            this.name = name;
            this.cityCode = cityCode;
            this.point = point;
        }
    }

    private static final List<Place> sPlaces = new ArrayList<>();
    private static final List<List<LatLonPoint>> sRoutes = new ArrayList<>();

    /** Answers come on the main thread, after the call that asked, as the SDK's do. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static synchronized void addPlace(String name, String cityCode, double lat, double lng) {
        sPlaces.add(new Place(name, cityCode, new LatLonPoint(lat, lng)));
    }

    /** A drive route: its first point is the start, its last point the end. */
    public static synchronized void addRoute(List<LatLonPoint> points) {
        sRoutes.add(new ArrayList<>(points));
    }

    public static synchronized void clear() {
        sPlaces.clear();
        sRoutes.clear();
    }

    /** Places named exactly so, in the city given (any city when it is empty). */
    public static synchronized List<Place> findPlaces(String name, String city) {
        List<Place> found = new ArrayList<>();
        for (Place p : sPlaces) {
            if (p.name.equals(name) && (city == null || city.isEmpty() || city.equals(p.cityCode))) {
                found.add(p);
            }
        }
        return found;
    }

    /** The registered place nearest to a point, or null when none is registered. */
    public static synchronized Place nearest(double lat, double lng) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : sPlaces) {
            double d = distance(lat, lng, p.point.a(), p.point.e());
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    /** Registered routes from one point to the other. */
    public static synchronized List<List<LatLonPoint>> findRoutes(LatLonPoint from, LatLonPoint to) {
        List<List<LatLonPoint>> found = new ArrayList<>();
        for (List<LatLonPoint> r : sRoutes) {
            if (r.get(0).near(from) && r.get(r.size() - 1).near(to)) {
                found.add(r);
            }
        }
        return found;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000.0 * Math.asin(Math.sqrt(h));
    }

    public static double length(List<LatLonPoint> points) {
        double sum = 0;
        for (int i = 1; i < points.size(); i++) {
            sum += distance(points.get(i - 1).a(), points.get(i - 1).e(), points.get(i).a(), points.get(i).e());
        }
        return sum;
    }
}
