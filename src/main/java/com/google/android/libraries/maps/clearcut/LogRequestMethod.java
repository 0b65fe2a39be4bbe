/*
 * Carries out one Clearcut log call once the framework hands it a connected client. doExecute
 * first passes the event through the logger's pending factories and then the global listeners, any
 * of which can replace or drop it. It then checks the logger's shouldLog gate and builds a
 * LogRequest with a serialized payload. Finally it sends the request with a ResultCallbackStub,
 * whose onStatus sets this method's result. A dropped or filtered-out event completes successfully
 * without reaching the service. A RuntimeException from a factory or while building the request
 * fails the call with status code 10.
 */
package com.google.android.libraries.maps.clearcut;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.libraries.maps.hg.GenericDimension;
import com.google.android.libraries.maps.logging.LogProtos;
import com.google.android.libraries.maps.protobuf.MessageBuilder;
import com.google.android.libraries.maps.protobuf.ProtoBytes;
import com.google.android.libraries.maps.timing.ClearcutLogger;
import com.google.android.libraries.maps.timing.ClearcutLogger.LogEventBuilder;
import com.google.android.libraries.maps.timing.LogRequest;

import java.util.ArrayList;
import java.util.Iterator;

final class LogRequestMethod extends BaseImplementation.ApiMethodImpl {
  /**
   * The builder passed in. doExecute may replace it with a factory's output.
   */
  private final ClearcutLogger.LogEventBuilder event;

  /**
   * Asynchronous request
   */
  public LogRequestMethod(ClearcutLogger.LogEventBuilder event, GoogleApiClient client) {
    super(ClearcutLogger.CLEARCUT_API, client);
    this.event = event;
  }

  @Override
  public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
    ClearcutClient clearcutClient = (ClearcutClient) anyClient;
    ResultCallbackStub stub = new ResultCallbackStub(this);
    LogEventBuilder logEventBuilder;
    try {
      logEventBuilder = event;
      // Each createEvent result replaces the current builder. For example, two factories returning
      // b1 and b2 with no listeners leave b2 to be logged. If both lists are empty, the original
      // event is used.
      Iterator<ClearcutLogger.LogEventFactory> iterator = logEventBuilder.logger.pendingEvents.iterator();
      Iterator<ClearcutLogger.LogEventFactory> iterator2;
      // A null result from any factory drops the event.
      outer:
      while (true) {
        if (!iterator.hasNext()) {
          iterator2 = ClearcutLogger.eventListeners.iterator();
          do {
            if (!iterator2.hasNext()) {
              // Every listener returned non-null, so the last result is kept.
              break outer;
            }
            logEventBuilder = iterator2.next().createEvent();
          } while (logEventBuilder != null);
        } else {
          logEventBuilder = iterator.next().createEvent();
          if (logEventBuilder != null) {
            continue;
          }
        }
        logEventBuilder = null;
        break;
      }
    } catch (RuntimeException e) {
      android.util.Log.e("ClearcutLoggerApiImpl", "derived ClearcutLogger.EventModifier ", e);
      // Fails through the framework instead of the callback, so the result is set only once.
      setFailedResult(new Status(10, "EventModifier", null, null));
      return;
    }
    if (logEventBuilder == null) {
      // A dropped event is reported as success through the same path the service would use.
      stub.onStatus(Status.RESULT_SUCCESS);
      return;
    }
    // eventId comes from the builder's unbuilt message instance.
    if (logEventBuilder.logger.logEventFactory.shouldLog(logEventBuilder.logSourceId, logEventBuilder.logSourceName, ((LogProtos.LogRequestProto) logEventBuilder.messageHolder.instance).eventId)) {
      LogRequest request;
      try {
        Object object;
        object = logEventBuilder;
        ClearcutLogger clearcutLogger = ((LogEventBuilder) object).logger;
        ArrayList<GenericDimension> messageCache;
        LogRequest logRequest;
        LogProtos.LogRequestProto.Builder builder;
        // Merges app-level fields from the logger with per-event fields. messageCache becomes an
        // array, or null when absent.
        logRequest = new LogRequest(new LogRequestParams(clearcutLogger.packageName, ClearcutLogger.getVersionCode(clearcutLogger.appContext), ((LogEventBuilder) object).logSourceName, ((LogEventBuilder) object).logSourceId, ((LogEventBuilder) object).uploadAccount, ((LogEventBuilder) object).testMode, clearcutLogger.testMode, ((LogEventBuilder) object).loggingId), (LogProtos.LogRequestProto) ((LogEventBuilder) object).messageHolder.build(), ((LogEventBuilder) object).messageProducer, null, null, ((LogEventBuilder) object).addPhenotype, (messageCache = ((LogEventBuilder) object).messageCache) != null ? (GenericDimension[]) messageCache.toArray(ClearcutLogger.EMPTY_DIMENSIONS) : null);
        request = logRequest;
        LogProtos.LogRequestProto message = request.message;
        // Copies the built message into a new builder, so the extension can be added without
        // changing request.message in place.
        object = (MessageBuilder.Builder) message.dynamicMethod(MessageBuilder.MethodToInvoke.NEW_BUILDER, null, null);
        ((MessageBuilder.Builder) object).mergeFrom(message);
        builder = (LogProtos.LogRequestProto.Builder) object;
        // The extension fills clientInfo only when clientInfo is still empty, so an existing value
        // is never overwritten.
        if (request.extension != null) {
          if (request.message.clientInfo.size() == 0) {
            ProtoBytes protoBytes = ProtoBytes.from(request.extension.toBytes());
            // A builder that has already been built is copied before mutation, leaving the earlier
            // built instance untouched.
            if (builder.isBuilt) {
              builder.copyOnWrite();
              builder.isBuilt = false;
            }
            object = (LogProtos.LogRequestProto) builder.instance;
            ((LogProtos.LogRequestProto) object).bitField0 |= 0x400;
            ((LogProtos.LogRequestProto) object).clientInfo = protoBytes;
          }
        }
        request.message = (LogProtos.LogRequestProto) builder.build();
        // The payload is serialized from the final message, extension included, before sending.
        request.payload = request.message.toByteArray();
      } catch (RuntimeException e) {
        android.util.Log.e("ClearcutLoggerApiImpl", "derived ClearcutLogger.MessageProducer ", e);
        setFailedResult(new Status(10, "MessageProducer", null, null));
        return;
      }
      ((ClearcutService) clearcutClient.getService()).writeLog(stub, request);
      return;
    } else {
      // Skips the service when shouldLog refuses the event.
      setResult(Status.RESULT_SUCCESS);
      return;
    }
  }

  @Override
  public final void setResult(Object obj) {
    // Casts to Result so the call reaches the framework's typed setResult.
    setResult(((Result) obj));
  }

  @Override
  public final Result createFailedResult(Status status) {
    // A failure is represented by the Status alone.
    return status;
  }
}
