/*
 * Receives binder callbacks for a log request and decodes them. Each transaction code maps to one
 * callback, and the arguments are read from the Parcel in a fixed order. Subclasses supply the
 * callbacks.
 */
package com.google.android.libraries.maps.clearcut;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.libraries.maps.timing.EventBatch;
import com.google.android.libraries.maps.timing.LogRequest;

public abstract class ClearcutCallbackStub extends com.google.android.libraries.maps.ipc.RemoteStub implements ClearcutCallbacks {
  public ClearcutCallbackStub() {
    // This descriptor names the callback interface the binder answers to.
    super("com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks");
  }

  @Override
  public final boolean dispatchTransaction(int cmd, Parcel data, Parcel reply, int flags) {
    Status status;
    DataHolder dataHolder;
    EventBatch eventBatch;
    switch (cmd) {
      default:
        return false;
      case 1: // onStatus
        // Only code 1 passes its decoded argument on. Codes 2–9 read their arguments and then call
        // a callback with no arguments.
        status = com.google.android.libraries.maps.ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
        onStatus(status);
        break;
      case 2: // onEventsDeleted
        status = com.google.android.libraries.maps.ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
        onEventsDeleted();
        break;
      case 3:
        status = com.google.android.libraries.maps.ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
        // The read order must match the order the sender wrote, here a Status then a long. Reading
        // out of order would misparse the parcel.
        data.readLong();
        onEventsLogged();
        break;
      case 4:
        status = com.google.android.libraries.maps.ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
        onEventsRecorded();
        break;
      case 5:
        status = com.google.android.libraries.maps.ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
        data.readLong();
        onEventsFlushed();
        break;
      case 6:
        status = com.google.android.libraries.maps.ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
        // Reads a typed LogRequest array written after the Status.
        LogRequest[] logRequest = data.createTypedArray(LogRequest.CREATOR);
        onEventsSent();
        break;
      case 7:
        // Code 7 carries a DataHolder in place of a Status.
        dataHolder = (DataHolder) com.google.android.libraries.maps.ipc.ParcelCodec.readParcelable(data, DataHolder.CREATOR);
        onEventsDropped();
        break;
      case 8:
        status = (Status) com.google.android.libraries.maps.ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
        // Codes 8 and 9 both read a Status followed by an EventBatch.
        eventBatch = (EventBatch) com.google.android.libraries.maps.ipc.ParcelCodec.readParcelable(data, EventBatch.CREATOR);
        onEventsPending();
        break;
      case 9:
        status = (Status) com.google.android.libraries.maps.ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
        eventBatch = (EventBatch) com.google.android.libraries.maps.ipc.ParcelCodec.readParcelable(data, EventBatch.CREATOR);
        onEventsCleared();
        break;
    }
    return true;
  }
}
