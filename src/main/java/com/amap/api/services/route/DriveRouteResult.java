/*
 * Drive route search result that holds candidate paths, the query that produced them and a fee, on
 * top of RouteResult's parcelled fields. Setters replace fields directly. writeToParcel emits the
 * superclass data, then fee, paths and query, and the Parcel constructor reads them in that same
 * order.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 自驾查询结果。
 * 
 *
 */
public class DriveRouteResult extends RouteResult implements Parcelable {
	private List<DrivePath> paths = new ArrayList<DrivePath>();
	private RouteSearch.DriveRouteQuery query;
	private float fee;

	public DriveRouteResult() {
		
	}
	public DriveRouteResult(Parcel source) {
		super(source);
		// The fee sits right after the superclass data and before the paths list, matching
		// writeToParcel; reading it anywhere else would shift every later value.
		fee = source.readFloat();
		paths = source.createTypedArrayList(DrivePath.CREATOR);
		query = source.readParcelable(RouteSearch.DriveRouteQuery.class.getClassLoader());
	}

   /**
    * 获取路线数据。
    * @return 路线数据。
    */
	public List<DrivePath> getPaths() {
		// Returns the stored list itself rather than a copy, so a caller that changes it changes
		// this result.
		return paths;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	
	public void setQuery(RouteSearch.DriveRouteQuery query) {
		this.query = query;
	}
	
	public void setPaths(List<DrivePath> paths) {
		this.paths = paths;
	}
	
	public void setFee(float fee) {
		this.fee = fee;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest,flags);
		dest.writeFloat(fee);
		dest.writeTypedList(paths);
		dest.writeParcelable(query, flags);
	}
	public static final Creator<DriveRouteResult> CREATOR = new Creator() {  
        
        public DriveRouteResult createFromParcel(Parcel source) {
            return new DriveRouteResult(source);  
        }  
  
        
        public DriveRouteResult[] newArray(int size) {  
            return new DriveRouteResult[size];  
        }  
    }; 
}
