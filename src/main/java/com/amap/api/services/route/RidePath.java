/*
 * Cycling path made of Path's distance, duration and points followed by a list of ride steps. The
 * superclass part is parcelled first and the steps after it, which is also the read order in the
 * Parcel constructor.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行路径规划的Path对象，extend自{@link Path}，添加骑行规划的路径段集合属性。
 * 
 *
 */
public class RidePath extends Path implements Parcelable {
	private List<RideStep> steps = new ArrayList<RideStep>();

	/**
	 * 构造方法
	 */
	public RidePath() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(steps);
	}
	
	/**
	 * 供parcelable反序列化时使用。
	 * 
	 * @param source
	 *            Parcel序列化对象。
	 */
	public RidePath(Parcel source) {
		super(source);
		// RideStep.CREATOR builds each element, so the list holds the steps in the order
		// writeTypedList wrote them.
		steps = source.createTypedArrayList(RideStep.CREATOR);
	}

	/**
	 * 完成parcel接口，设置序列化类对象。
	 */
	public static final Parcelable.Creator<RidePath> CREATOR = new Parcelable.Creator<RidePath>() {
		@Override
		public RidePath createFromParcel(Parcel source) {
			return new RidePath(source);
		}

		@Override
		public RidePath[] newArray(int size) {
			return null;
		}
	};
}
