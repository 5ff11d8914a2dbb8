/*
 * Result of a cycling route search: RouteResult's parcelled data, then a list of RidePath
 * candidates, then the query. writeToParcel and the Parcel constructor follow that same order, and
 * each begins by delegating to the superclass.
 */
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑路规划的路径信息实体类。
 */
public class RideRouteResult extends RouteResult implements Parcelable {
	private List<RidePath> paths = new ArrayList<RidePath>();
	private RouteSearch.RideRouteQuery query;

	/**
	 * 构造方法
	 */
	public RideRouteResult() {

	}

	/**
	 * 供parcelable反序列化时使用。
	 * 
	 * @param source
	 *            Parcel序列化对象。
	 */
	public RideRouteResult(Parcel source) {
		super(source);
		paths = source.createTypedArrayList(RidePath.CREATOR);
		// The loader of the query class is needed because readParcelable must instantiate the
		// nested RideRouteQuery type; a query written as null reads back as null.
		query = source.readParcelable(RouteSearch.RideRouteQuery.class
				.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(paths);
		dest.writeParcelable(query, flags);
	}

	/**
	 * 完成parcel接口，设置序列化类对象。
	 */
	public static final Creator<RideRouteResult> CREATOR = new Creator<RideRouteResult>() {

		@Override
		public RideRouteResult createFromParcel(Parcel source) {
			return new RideRouteResult(source);
		}

		@Override
		public RideRouteResult[] newArray(int size) {
			return new RideRouteResult[size];
		}
	};
}
