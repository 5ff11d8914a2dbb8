/*
 * Walking leg of a transit route: WalkPath data plus explicit start and end coordinates. It is
 * parcelled as the superclass fields followed by the start point and then the end point, which the
 * Parcel constructor reads back in that same order.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/**
 * 公交步行线路。
 */
public class RouteBusWalkItem extends WalkPath implements Parcelable {
	private LatLonPoint startPoint;
	private LatLonPoint endPoint;

	/**
	 * 构造方法
	 */
	public RouteBusWalkItem() {

	}

	/**
	 * 供parcelable反序列化时使用。
	 * 
	 * @param source
	 *            Parcel序列化对象。
	 */
	public RouteBusWalkItem(Parcel source) {
		super(source);
		// Each point is read with LatLonPoint's class loader; a point left null before writing
		// comes back as null here.
		startPoint = source.readParcelable(LatLonPoint.class
				.getClassLoader());
		endPoint = source.readParcelable(LatLonPoint.class
				.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 设置步行路段结束位置
	 */
	public void setEndPoint(LatLonPoint endPoint) {
		this.endPoint = endPoint;
	}

	/**
	 * 设置步行路段起始位置
	 */
	public void setStartPoint(LatLonPoint startPoint) {
		this.startPoint = startPoint;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(startPoint, flags);
		dest.writeParcelable(endPoint, flags);
	}

	/**
	 * 完成parcel接口，设置序列化类对象。
	 */
	public static final Parcelable.Creator<RouteBusWalkItem> CREATOR = new Parcelable.Creator<RouteBusWalkItem>() {
		@Override
		public RouteBusWalkItem createFromParcel(Parcel source) {
			return new RouteBusWalkItem(source);
		}

		@Override
		public RouteBusWalkItem[] newArray(int size) {
			return null;
		}
	};
}
