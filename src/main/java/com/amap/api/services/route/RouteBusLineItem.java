/*
 * One ride on a bus line within a transit route: BusLineItem data plus start and end stations,
 * distance, stop count, stop list and coordinates. Parcelling writes the superclass part first,
 * then start station, end station, points, station count, stations and distance, and the Parcel
 * constructor reads that same sequence. Equality and hashing add only the two end stations to the
 * superclass result, so items equal as BusLineItem with the same start and end stations count as
 * equal even with different stops, points or distance.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交导航中的乘车路段信息。
 */
public class RouteBusLineItem extends BusLineItem implements Parcelable {
	private BusStationItem startStation;
	private BusStationItem endStation;
	private float distance;
	private int stationCount;
	private List<BusStationItem> stations = new ArrayList<BusStationItem>();
	private List<LatLonPoint> points = new ArrayList<LatLonPoint>();

	/**
	 * 构造函数
	 */
	public RouteBusLineItem() {
	}

	/**
	 * 供parcelable反序列化时使用。
	 * 
	 * @param source
	 *            Parcel序列化对象。
	 */
	public RouteBusLineItem(Parcel source) {
		super(source);
		startStation = source.readParcelable(BusStationItem.class
				.getClassLoader());
		endStation = source.readParcelable(BusStationItem.class
				.getClassLoader());
		points = source.createTypedArrayList(LatLonPoint.CREATOR);
		// The station count is stored on its own rather than derived from the stations list, so
		// the two can disagree when only one of their setters is called.
		stationCount = source.readInt();
		stations = source.createTypedArrayList(BusStationItem.CREATOR);
		distance = source.readFloat();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Seeds with the superclass hash, then folds in the end station and then the start station
		// with the multiply-by-31 step; a null station adds 0. Example: a super hash of 1, end
		// hash of 2 and start hash of 3 give (31*1+2)*31+3 = 1026.
		int result = super.hashCode();
		result = prime * result + ((endStation == null) ? 0 : endStation.hashCode());
		result = prime * result + ((startStation == null) ? 0 : startStation.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Station fields are compared only after super.equals passes and both objects have exactly
		// the same runtime class, so an instance of a subclass never equals a plain
		// RouteBusLineItem.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		RouteBusLineItem other = (RouteBusLineItem) obj;
		if (endStation == null) {
			if (other.endStation != null)
				return false;
		} else if (!endStation.equals(other.endStation))
			return false;
		if (startStation == null) {
			if (other.startStation != null)
				return false;
		} else if (!startStation.equals(other.startStation))
			return false;
		return true;
	}

	/**
	 * 设置终点车站信息
	 */
	public void setEndStation(BusStationItem endStation) {
		this.endStation = endStation;
	}

	/**
	 * 设置始发车站信息
	 */
	public void setStartStation(BusStationItem startStation) {
		this.startStation = startStation;
	}

	/**
	 * 设置该乘车路段的距离。
	 */
	public void setDistance(float distance) {
		this.distance = distance;
	}

	/**
	 * 设置该乘车路段公共汽车站的数量 。
	 */
	public void setStationCount(int stationCount) {
		this.stationCount = stationCount;
	}

	/**
	 * 停靠公交站信息。
	 */
	public void setStations(List<BusStationItem> stations) {
		this.stations = stations;
	}

	/**
	 * 途经点经纬度信息
	 */
	public void setPoints(List<LatLonPoint> points) {
		this.points = points;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(startStation, flags);
		dest.writeParcelable(endStation, flags);
		dest.writeTypedList(points);
		dest.writeInt(stationCount);
		dest.writeTypedList(stations);
		dest.writeFloat(distance);
	}

	/**
	 * 完成parcel接口，设置序列化类对象。
	 */
	public static final Parcelable.Creator<RouteBusLineItem> CREATOR = new Parcelable.Creator<RouteBusLineItem>() {
		@Override
		public RouteBusLineItem createFromParcel(Parcel source) {
			return new RouteBusLineItem(source);
		}

		@Override
		public RouteBusLineItem[] newArray(int size) {
			return null;
		}
	};
}
