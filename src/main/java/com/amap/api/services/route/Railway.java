/*
 * Holds a departure and an arrival station name for a rail segment and parcels the two strings in
 * that order. The protected Parcel constructor used by CREATOR reads them back in the same order.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地铁完整的线路信息，是条地铁行进路段的抽象。
 * 
 *
 */
public class Railway implements Parcelable {
	public Railway() {
		
	}
	private String departureStation;
	private String arrivalStation;
	
	public void setDepartureStation(String departureStation) {
		this.departureStation = departureStation;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public void setArrivalStation(String arrivalStation) {
		this.arrivalStation = arrivalStation;
	}
	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(departureStation);
		dest.writeString(arrivalStation);
	}
	
	/**
	 * Protected, so outside code builds instances through CREATOR or the no-argument constructor,
	 * while subclasses can still chain to it.
	 */
	protected Railway(Parcel in) {
		departureStation = in.readString();
		arrivalStation = in.readString();
	}

	public static final Creator<Railway> CREATOR = new Creator<Railway>() {
		@Override
		public Railway createFromParcel(Parcel in) {
			return new Railway(in);
		}

		@Override
		public Railway[] newArray(int size) {
			return new Railway[size];
		}
	};
	
}
