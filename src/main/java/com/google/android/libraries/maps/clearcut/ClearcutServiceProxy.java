/*
 * Client-side binder proxy for the Clearcut logger service. It sends a log request along with the
 * binder that the service reports the result through.
 */
package com.google.android.libraries.maps.clearcut;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.maps.timing.LogRequest;

public final class ClearcutServiceProxy extends com.google.android.libraries.maps.ipc.RemoteProxy implements ClearcutService {
    public ClearcutServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.clearcut.internal.IClearcutLoggerService");
    }

    @Override
    public final void writeLog(ClearcutCallbacks callback, LogRequest logRequest) throws RemoteException {
        Parcel data = obtainParcel();
        // The callback binder goes first, then the request. The service reads them in that order.
        data.writeStrongBinder(callback.asBinder());
        com.google.android.libraries.maps.ipc.ParcelCodec.writeParcelable(data, logRequest);
        try {
            // Code 1 with flag 1 (IBinder.FLAG_ONEWAY) makes the call asynchronous, which is why
            // the reply parcel is null.
            remote.transact(1, data, null, 1);
        } finally {
            // The parcel is recycled even if transact throws.
            data.recycle();
        }
    }
}
