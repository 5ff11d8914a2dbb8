package com.amap.api.services.route;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.AmapWorld;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Amap search SDK's RouteSearch: b(query) plans a drive and a(query) a bus trip
 * along the routes registered with AmapWorld from the query's start to its end. The answer comes on
 * the main thread: code 1000 with one path per route found, or code 3003 with no path when none is
 * registered. Durations are the route's length at 30 km/h by car, 15 km/h by bus.
 */
public class RouteSearch {
    public static final int NO_ROUTE = 3003;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo implements Parcelable {
        private final LatLonPoint mFrom;
        private final LatLonPoint mTo;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            mFrom = from;
            mTo = to;
        }

        public LatLonPoint getFrom() {
            return mFrom;
        }

        public LatLonPoint getTo() {
            return mTo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mFrom, flags);
            dest.writeParcelable(mTo, flags);
        }

        public static final Creator<FromAndTo> CREATOR = new Creator<FromAndTo>() {
            public FromAndTo createFromParcel(Parcel source) {
                return new FromAndTo(source.readParcelable(LatLonPoint.class.getClassLoader()),
                        source.readParcelable(LatLonPoint.class.getClassLoader()));
            }

            public FromAndTo[] newArray(int size) {
                return new FromAndTo[size];
            }
        };
    }

    /** Base of the queries: the start and end they ask about. */
    public static class Query implements Parcelable {
        protected final FromAndTo mFromAndTo;

        Query(FromAndTo fromAndTo) {
            mFromAndTo = fromAndTo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mFromAndTo, flags);
        }
    }

    public static class DriveRouteQuery extends Query {
        /**
         * Mode, passed-by points, avoid polygons and avoid road are ignored here, while the Amap
         * SDK plans the drive by them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy, List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            super(fromAndTo);
        }

        public static final Creator<DriveRouteQuery> CREATOR = new Creator<DriveRouteQuery>() {
            public DriveRouteQuery createFromParcel(Parcel source) {
                // Only the start and end are read back, and the other arguments come out as fixed
                // defaults, whereas the SDK's query keeps its options across a parcel.
                return new DriveRouteQuery((FromAndTo) source.readParcelable(FromAndTo.class.getClassLoader()), 0, null, null, "");
            }

            public DriveRouteQuery[] newArray(int size) {
                return new DriveRouteQuery[size];
            }
        };
    }

    public static class BusRouteQuery extends Query {
        /**
         * Mode, city and night flag are ignored here, unlike the Amap SDK, which searches bus
         * trips in that city by them.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            super(fromAndTo);
        }
    }

    public static class RideRouteQuery extends Query {
        public RideRouteQuery(FromAndTo fromAndTo) {
            super(fromAndTo);
        }

        public static final Creator<RideRouteQuery> CREATOR = new Creator<RideRouteQuery>() {
            public RideRouteQuery createFromParcel(Parcel source) {
                return new RideRouteQuery((FromAndTo) source.readParcelable(FromAndTo.class.getClassLoader()));
            }

            public RideRouteQuery[] newArray(int size) {
                return new RideRouteQuery[size];
            }
        };
    }

    public static class DrivePlanQuery extends Query {
        public DrivePlanQuery(FromAndTo fromAndTo) {
            super(fromAndTo);
        }

        public static final Creator<DrivePlanQuery> CREATOR = new Creator<DrivePlanQuery>() {
            public DrivePlanQuery createFromParcel(Parcel source) {
                return new DrivePlanQuery((FromAndTo) source.readParcelable(FromAndTo.class.getClassLoader()));
            }

            public DrivePlanQuery[] newArray(int size) {
                return new DrivePlanQuery[size];
            }
        };
    }

    private OnRouteSearchListener mListener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        mListener = listener;
    }

    private static List<List<LatLonPoint>> routes(Query query) {
        return AmapWorld.findRoutes(query.mFromAndTo.getFrom(), query.mFromAndTo.getTo());
    }

    /** calculateBusRouteAsyn */
    public void a(BusRouteQuery query) {
        List<BusPath> paths = new ArrayList<>();
        for (List<LatLonPoint> r : routes(query)) {
            double m = AmapWorld.length(r);
            paths.add(new BusPath((float) m, (long) (m / (15 / 3.6))));
        }
        final BusRouteResult result = new BusRouteResult(paths);
        final int code = paths.isEmpty() ? NO_ROUTE : 1000;
        final OnRouteSearchListener listener = mListener;
        AmapWorld.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onBusRouteSearched(result, code);
            }
        });
    }

    /** calculateDriveRouteAsyn */
    public void b(DriveRouteQuery query) {
        List<DrivePath> paths = new ArrayList<>();
        for (List<LatLonPoint> r : routes(query)) {
            double m = AmapWorld.length(r);
            // Each path gets one step that covers the whole route, where the SDK splits a path
            // into many road steps, each with its own instruction.
            DriveStep step = new DriveStep();
            step.setPoints(new ArrayList<>(r));
            step.setDistance((float) m);
            step.setDuration((float) (m / (30 / 3.6)));
            List<DriveStep> steps = new ArrayList<>();
            steps.add(step);
            paths.add(new DrivePath((float) m, (long) (m / (30 / 3.6)), steps));
        }
        final DriveRouteResult result = new DriveRouteResult();
        result.setPaths(paths);
        result.setQuery(query);
        final int code = paths.isEmpty() ? NO_ROUTE : 1000;
        final OnRouteSearchListener listener = mListener;
        AmapWorld.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onDriveRouteSearched(result, code);
            }
        });
    }
}
