/*
 * Result of a drive route plan. It adds a list of plan paths, a list of time entries and the
 * originating query to the start and end points kept by RoutePlanResult. These three values are
 * written after the superclass fields, and the Parcel constructor calls super(source) first, then
 * reads them in the same order.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DriveRoutePlanResult extends RoutePlanResult implements Parcelable {
	public DriveRoutePlanResult() {
		
	}
	private List<DrivePlanPath> paths = new ArrayList<DrivePlanPath>();
	private List<TimeInfo> timeInfos = new ArrayList<TimeInfo>();
	private RouteSearch.DrivePlanQuery query;
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(paths);
		dest.writeTypedList(timeInfos);
		dest.writeParcelable(query, flags);
		
	}
	public static final Creator<DriveRoutePlanResult> CREATOR = new Creator() {  
        
        public DriveRoutePlanResult createFromParcel(Parcel source) {
            return new DriveRoutePlanResult(source);  
        }  
  
        
        public DriveRoutePlanResult[] newArray(int size) {  
            return new DriveRoutePlanResult[size];  
        }  
    }; 
    public DriveRoutePlanResult(Parcel source) {
		super(source);
		paths = source.createTypedArrayList(DrivePlanPath.CREATOR);
		timeInfos = source.createTypedArrayList(TimeInfo.CREATOR);
		// The query class's loader is passed so that readParcelable can instantiate the nested
		// query type; a query written as null reads back as null.
		query = source.readParcelable(RouteSearch.DrivePlanQuery.class.getClassLoader());
	}

}
