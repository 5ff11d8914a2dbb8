package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AmapWorld;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Amap's GeocodeSearch: a(query) (getFromLocationNameAsyn) looks the name up among
 * the places registered with AmapWorld and answers on the main thread with code 1000 and the
 * matches (an empty list when none matches), as the SDK does.
 */
public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void a(final GeocodeQuery query) {
        final List<GeocodeAddress> list = new ArrayList<>();
        for (AmapWorld.Place p : AmapWorld.findPlaces(query.c(), query.getCity())) {
            list.add(new GeocodeAddress(p.point));
        }
        final OnGeocodeSearchListener listener = mListener;
        AmapWorld.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(query, list), 1000);
                }
            }
        });
    }
}
