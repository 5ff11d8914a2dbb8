/*
 * Describes a rail station: name, code, location, district, address, distance, and whether it is
 * an entrance or an exit. Values arrive through setters and travel through a Parcel in a fixed
 * order, with the two flags packed into one boolean array.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/**
 * 地铁站点完整的信息，包括地铁站名、位置。
 * 
 *
 */
public class RailwayStationItem implements Parcelable {
	
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	
	private String name;
	private String code;
	private LatLonPoint location;
	private String district;
	/**
	 * @param district the district to set
	 */
	public void setDistrict(String district) {
		this.district = district;
	}
	/**
	 * @param location the location to set
	 */
	public void setLocation(LatLonPoint location) {
		this.location = location;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @param distance the distance to set
	 */
	public void setDistance(float distance) {
		this.distance = distance;
	}
	private String address;
	private float distance;
	
	public void setExit(boolean exit) {
		this.exit = exit;
	}
	/**
	 * Both flags default to false, so an item whose setExit and setEntrance were never called is
	 * parcelled as neither an entrance nor an exit.
	 */
	private boolean exit = false;
	public void setEntrance(boolean entrance) {
		this.entrance = entrance;
	}
	private boolean entrance = false;
	public RailwayStationItem() {
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(code);
		dest.writeParcelable(location, flags);
		dest.writeString(district);
		dest.writeString(address);
		// Index 0 holds entrance and index 1 holds exit. The reader unpacks by these positions, so
		// swapping them here would swap the two flags after a round trip.
		dest.writeBooleanArray(new boolean[] { entrance, exit });
		dest.writeFloat(distance);
	}
	
	protected RailwayStationItem(Parcel in) {
		name = in.readString();
		code = in.readString();
		// The location is rebuilt with LatLonPoint's class loader; a location written as null
		// comes back as null.
		location = in.readParcelable(LatLonPoint.class.getClassLoader());
		district = in.readString();
		address = in.readString();
		// readBooleanArray requires an array of the same length that was written, here two, and
		// throws otherwise. This size must match the array literal in writeToParcel.
		boolean[] ary = new boolean[2];
		in.readBooleanArray(ary);
		entrance = ary[0];
		exit = ary[1];
		distance = in.readFloat();
	}

	public static final Creator<RailwayStationItem> CREATOR = new Creator<RailwayStationItem>() {
		@Override
		public RailwayStationItem createFromParcel(Parcel in) {
			return new RailwayStationItem(in);
		}

		@Override
		public RailwayStationItem[] newArray(int size) {
			return new RailwayStationItem[size];
		}
	};
	
}
