package app.card.core.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): the card service's binder interface (the app only passes it on).
 */
public interface ServiceInterface extends IInterface {
    String DESCRIPTOR = "app.card.core.service.ServiceInterface";

    /** The service side; asInterface turns a received binder back into the interface. */
    abstract class Stub extends Binder implements ServiceInterface {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ServiceInterface asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ServiceInterface) {
                return (ServiceInterface) local;
            }
            return new ServiceInterface() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
