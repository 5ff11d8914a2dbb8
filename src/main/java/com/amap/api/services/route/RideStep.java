/*
 * One cycling segment with instruction, road, heading, distance, duration, coordinates, action and
 * remark, copied through a Parcel field by field. The points list sits between duration and action
 * in both writeToParcel and the protected constructor; moving it in only one of them would shift
 * every later read.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行导航路段信息
 * 
 * 
 */
public class RideStep implements Parcelable {
	private String instruction;
	private String road;
	private String orientation;
	private float distance;
	private float duration;
	private String action;
	private String remark;
	/**
	 * Empty by default, so a freshly built step has no coordinates rather than null.
	 */
	private List<LatLonPoint> points = new ArrayList<LatLonPoint>();

	/**
	 * 构造方法
	 */
	public RideStep() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(instruction);
		dest.writeString(road);
		dest.writeString(orientation);
		dest.writeFloat(distance);
		dest.writeFloat(duration);
		dest.writeTypedList(points);
		dest.writeString(action);
		dest.writeString(remark);
	}

	protected RideStep(Parcel in) {
		instruction = in.readString();
		road = in.readString();
		orientation = in.readString();
		distance = in.readFloat();
		duration = in.readFloat();
		points = in.createTypedArrayList(LatLonPoint.CREATOR);
		action = in.readString();
		remark = in.readString();
	}

	public static final Creator<RideStep> CREATOR = new Creator<RideStep>() {
		@Override
		public RideStep createFromParcel(Parcel in) {
			return new RideStep(in);
		}

		@Override
		public RideStep[] newArray(int size) {
			return new RideStep[size];
		}
	};
}
