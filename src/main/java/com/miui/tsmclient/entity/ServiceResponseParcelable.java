/*
 * Wraps a ServiceInterface binder so it can travel inside a Parcel. writeToParcel writes the
 * strong binder, and the Parcel constructor turns the received binder back into an interface with
 * Stub.asInterface, which yields the local object in the same process and a proxy otherwise.
 */
package com.miui.tsmclient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.card.core.service.ServiceInterface;

public class ServiceResponseParcelable implements Parcelable {

    private ServiceResponseParcelable(Parcel in) {
        service = ServiceInterface.Stub.asInterface(in.readStrongBinder());
    }

    public static final Creator<ServiceResponseParcelable> CREATOR = new Creator<ServiceResponseParcelable>() {
        @Override
        public ServiceResponseParcelable createFromParcel(Parcel in) {
            return new ServiceResponseParcelable(in);
        }

        @Override
        public ServiceResponseParcelable[] newArray(int size) {
            return new ServiceResponseParcelable[size];
        }
    };

    private ServiceInterface service;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(service.asBinder());
    }
}
