package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Amap search SDK's DrivePath: a() distance (m), e() duration (s), j() steps. */
public class DrivePath implements Parcelable {
    private float mDistance;
    private long mDuration;
    private List<DriveStep> mSteps = new ArrayList<>();

    public DrivePath(float distance, long duration, List<DriveStep> steps) {
        mDistance = distance;
        mDuration = duration;
        mSteps = steps;
    }

    public DrivePath(Parcel source) {
        mDistance = source.readFloat();
        mDuration = source.readLong();
        mSteps = source.createTypedArrayList(DriveStep.CREATOR);
    }

    public float a() {
        return mDistance;
    }

    public long e() {
        return mDuration;
    }

    public List<DriveStep> j() {
        return mSteps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only distance, duration and steps are parcelled here; the Amap SDK's DrivePath also carries
     * fields such as strategy and tolls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(mDistance);
        dest.writeLong(mDuration);
        dest.writeTypedList(mSteps);
    }

    public static final Creator<DrivePath> CREATOR = new Creator<DrivePath>() {
        public DrivePath createFromParcel(Parcel source) {
            return new DrivePath(source);
        }

        public DrivePath[] newArray(int size) {
            return new DrivePath[size];
        }
    };
}
