/*
 * Base route path holding total distance, duration and a coordinate list. RidePath calls its
 * writeToParcel and Parcel constructor first and then appends its own fields, so these three
 * values lead that subclass's parcel.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线规划基类
 * 
 *
 */
public class Path implements Parcelable {
	
	private float distance;
	
	/**
	 * Duration is a long written with writeLong and read with readLong; changing its type means
	 * changing both calls together.
	 */
	private long duration;
	
	/**
	 * Empty by default, so getPoints on a new Path returns an empty list, not null.
	 */
	private List<LatLonPoint> points = new ArrayList<LatLonPoint>();

	/**
	 * 获取路线距离
	 * @return distance
	 */
	public float getDistance() {
		return distance;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * 获取导航路线所需时间
	 * @return duration
	 */
	public long getDuration() {
		return duration;
	}
	/**
	 * 获取路段经纬度集合
	 * @return points
	 */
	public List<LatLonPoint> getPoints() {
		return points;
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
	public void setPoints(List<LatLonPoint> points) {
		this.points = points;
	}
	public Path() {
		
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(distance);
		dest.writeLong(duration);
		dest.writeTypedList(points);
	}
	
	public Path(Parcel source) {
		distance = source.readFloat();
		duration = source.readLong();
		points = source.createTypedArrayList(LatLonPoint.CREATOR);
	}
	
	public static final Parcelable.Creator<Path> CREATOR = new Parcelable.Creator() {
        @Override
        public Path createFromParcel(Parcel source) {
            Path path = new Path(source);
            return path;
        }

      
        public Path[] newArray(int size) {
            return null;
        }
    };
}
