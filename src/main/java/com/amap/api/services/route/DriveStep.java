/*
 * One road segment of a driving route: instruction, road, heading, distance, duration, toll amount
 * and toll distance, maneuver action, start and end names, plus lists of coordinates, cities and
 * traffic entries. Fields are filled one by one through setters. writeToParcel and the Parcel
 * constructor share one fixed sequence, so a field added to either must be added at the same
 * position in the other.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车导航路段信息
 * 
 *
 */
public class DriveStep implements Parcelable {
	private String instruction;
	private String road;
	private String orientation;
	private float distance;
	private float duration;
	private float toll;
	private String action;
	private float tollDistance;
	private String startName;
	private String endName;
	/**
	 * The three lists start empty, so until a setter replaces them, an object built with the
	 * no-argument constructor returns an empty list from getPoints instead of null.
	 */
	private List<LatLonPoint> points = new ArrayList<LatLonPoint>();
	private List<RouteSearchCity> cities = new ArrayList<RouteSearchCity>();
	private List<TMC> tmcs = new ArrayList<TMC>();
	public DriveStep() {
		
	}
	/**
	 * The points list is read between tollDistance and startName, not after the plain fields,
	 * because that is where writeToParcel places it.
	 */
	public DriveStep(Parcel source) {
		instruction = source.readString();
		road = source.readString();
		orientation = source.readString();
		distance = source.readFloat();
		duration = source.readFloat();
		toll = source.readFloat();
		action = source.readString();
		tollDistance = source.readFloat();
		points = source.createTypedArrayList(LatLonPoint.CREATOR);
		startName = source.readString();
		endName = source.readString();
		cities = source.createTypedArrayList(RouteSearchCity.CREATOR);
		tmcs = source.createTypedArrayList(TMC.CREATOR);
	}
	
       /**
        * 获取路段途经位置信息集合。
        * @return 途径位置信息集合。
        */
	public List<LatLonPoint> getPoints() {
		// Returns the stored list itself, so changes made by the caller show up in this step and
		// in anything parcelled from it afterwards.
		return points;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * 设置起始名称。
	 * @param startName DriveStep 起始名称。
	 */
	public void setStartName(String startName) {
		this.startName = startName;
	}
	/**
	 * 设置结束名称。
	 * @param endName DriveStep 结束名称。
	 */
	public void setEndName(String endName) {
		this.endName = endName;
	}
	public void setDistance(float f) {
		distance = f;
	}
	public void setTollDistance(float tollDistance) {
		this.tollDistance = tollDistance;
	}
	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}
	public void setRoad(String road) {
		this.road = road;
	}
	/**
	 * Keeps the given reference as is. Passing null makes getPoints return null, and
	 * writeTypedList then writes it as an absent list, which reads back as null.
	 */
	public void setPoints(List<LatLonPoint> points) {
		this.points = points;
	}
	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}
	public void setCities(List<RouteSearchCity> cities) {
		this.cities = cities;
	}
	public void setTmcs(List<TMC> tmcs) {
		this.tmcs = tmcs;
	}
	
	public void setToll(float toll) {
		this.toll = toll;
	}
	public void setAction(String action) {
		this.action = action;
	}
	
	public void setDuration(float duration) {
		this.duration = duration;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(instruction);
		dest.writeString(road);
		dest.writeString(orientation);
		dest.writeFloat(distance);
		dest.writeFloat(duration);
		dest.writeFloat(toll);
		dest.writeString(action);
		dest.writeFloat(tollDistance);
		dest.writeTypedList(points);
		dest.writeString(startName);
		dest.writeString(endName);
		dest.writeTypedList(cities);
		dest.writeTypedList(tmcs);
	}
	public static final Parcelable.Creator<DriveStep> CREATOR = new Parcelable.Creator() {  
        
        public DriveStep createFromParcel(Parcel source) {
        	DriveStep driveStep =  new DriveStep(source);
        	return driveStep;
        }  

        
        public DriveStep[] newArray(int size) {  
            return null;  
        }  
    }; 
	
}
