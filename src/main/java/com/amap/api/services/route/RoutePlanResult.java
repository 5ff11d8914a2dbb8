/*
 * Base for route plan results that carries a start and an end point. DriveRoutePlanResult calls
 * this class's writeToParcel and Parcel constructor before handling its own fields, so these two
 * points lead its parcel.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/**
 * 路线规划返回结果基类
 * 
 *
 */
public class RoutePlanResult implements Parcelable {
	private LatLonPoint startPoint;
	private LatLonPoint endPoint;
	public RoutePlanResult() {
		
	}
	
	public RoutePlanResult(Parcel source) {
		// The start point is read first and the end point second, mirroring writeToParcel; points
		// written as null read back as null.
		startPoint = source.readParcelable(LatLonPoint.class.getClassLoader());
		endPoint = source.readParcelable(LatLonPoint.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(startPoint,flags);
		dest.writeParcelable(endPoint, flags);
	}
	public static final Creator<RoutePlanResult> CREATOR = new Creator()
	{
	
	    public RoutePlanResult createFromParcel(Parcel source) 
	    {
	        return new RoutePlanResult(source);
	    }
	    
	    public RoutePlanResult[] newArray(int size) 
	    {
	        return new RoutePlanResult[size];
	    }
	};
}
