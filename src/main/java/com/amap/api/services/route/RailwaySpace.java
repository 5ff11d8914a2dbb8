/*
 * Pairs a name with a float length and carries both through a Parcel, name first and then length.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地铁线距离
 * 
 *
 */
public class RailwaySpace implements Parcelable {
	private String name;
	private float length;

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * This is the only public constructor and it requires both values. Nothing in the class
	 * changes them after construction.
	 */
	public RailwaySpace(String name,float length) {
		this.name = name;
		this.length = length;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeFloat(length);
	}
	
	protected RailwaySpace(Parcel in) {
		name = in.readString();
		length = in.readFloat();
	}

	public static final Creator<RailwaySpace> CREATOR = new Creator<RailwaySpace>() {
		@Override
		public RailwaySpace createFromParcel(Parcel in) {
			return new RailwaySpace(in);
		}

		@Override
		public RailwaySpace[] newArray(int size) {
			return new RailwaySpace[size];
		}
	};

}
