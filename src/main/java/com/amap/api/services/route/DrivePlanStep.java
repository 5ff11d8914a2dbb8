/*
 * Holds one step of a self-drive plan (instruction text, road, distance, toll flag and a list of
 * coordinates) and carries it across an Android Parcel. The Parcel constructor must read values in
 * exactly the order that writeToParcel writes them.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 自驾规划段道路信息
 * 
 *
 */
public class DrivePlanStep implements Parcelable {
	private String instruction;
	private String road;
	private float distance;
	private boolean tolled;
	/**
	 * Starts as an empty list, so a step built with the no-argument constructor has no points
	 * rather than null.
	 */
	private List<LatLonPoint> points = new ArrayList<LatLonPoint>();
	
	public DrivePlanStep() {
		
	}
	
	public DrivePlanStep(Parcel source) {
		instruction = source.readString();
		road = source.readString();
		distance = source.readFloat();
		// The boolean travels through the parcel as an int: 1 for tolled, 0 otherwise. Any other
		// value read back counts as not tolled.
		tolled = source.readInt() == 1;
		// distance is stored twice in the parcel; the second value wins
		distance = source.readFloat();
		points = source.createTypedArrayList(LatLonPoint.CREATOR);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(instruction);
		dest.writeString(road);
		dest.writeFloat(distance);
		dest.writeInt(tolled?1:0);
		dest.writeFloat(distance);
		dest.writeTypedList(points);
	}
	public static final Parcelable.Creator<DrivePlanStep> CREATOR = new Parcelable.Creator() {  
        
        public DrivePlanStep createFromParcel(Parcel source) {
            return new DrivePlanStep(source);  
        }  

        
        public DrivePlanStep[] newArray(int size) {  
            return null;  
        }  
    }; 
	
	
}
