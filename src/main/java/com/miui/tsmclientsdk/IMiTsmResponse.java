/*
 * Binder interface for a response callback that declares only asBinder. Stub.asInterface returns
 * the same-process object registered under the interface descriptor, or else a Proxy that just
 * wraps the remote binder.
 */
package com.miui.tsmclientsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IMiTsmResponse extends IInterface{


    public static abstract class Stub extends Binder implements IMiTsmResponse {

        private static class Proxy implements IMiTsmResponse {

            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }


        /**
         * A null binder gives null, and a local interface of another type also falls back to a
         * Proxy.
         */
        public static IMiTsmResponse asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.miui.tsmclientsdk.IMiTsmResponse");
            if (localInterface == null || !(localInterface instanceof IMiTsmResponse)) {
                return new Proxy(binder);
            }
            return (IMiTsmResponse) localInterface;
        }
    }
}
