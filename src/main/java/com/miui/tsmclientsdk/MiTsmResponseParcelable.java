/*
 * Parcelable wrapper that carries an IMiTsmResponse callback across Binder: it writes the binder
 * and rebuilds the interface with Stub.asInterface on read.
 */
package com.miui.tsmclientsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class MiTsmResponseParcelable implements Parcelable {

    public static final Creator<MiTsmResponseParcelable> CREATOR = new Creator<MiTsmResponseParcelable>() {
        @Override // android.os.Parcelable.Creator
        public MiTsmResponseParcelable createFromParcel(Parcel parcel) {
            return new MiTsmResponseParcelable(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public MiTsmResponseParcelable[] newArray(int size) {
            return new MiTsmResponseParcelable[size];
        }
    };
    private IMiTsmResponse response;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * The only constructor is private, so instances come from CREATOR reading a parcel; a null
     * binder there leaves response null.
     */
    private MiTsmResponseParcelable(Parcel parcel) {
        this.response = IMiTsmResponse.Stub.asInterface(parcel.readStrongBinder());
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes only the binder, so the receiving side gets the same remote object back through
        // asInterface.
        parcel.writeStrongBinder(this.response.asBinder());
    }
}
