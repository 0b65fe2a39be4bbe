/*
 * Entry point for sending Clearcut log events through the Google Play services API framework,
 * configured with no options. Each log call wraps its event builder in a LogRequestMethod and
 * hands it to the framework for execution.
 */
package com.google.android.libraries.maps.clearcut;

import android.content.Context;

import androidx.collection.o0_2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.libraries.maps.timing.ClearcutLogger;

/**
 * GoogleApi that writes Clearcut log events.
 */
public final class ClearcutLoggerApi
  extends GoogleApi<Api.ApiOptions.NoOptions>
  implements com.google.android.libraries.maps.timing.EventLogger {
  @VisibleForTesting
  public ClearcutLoggerApi(Context context) {
    // Binds to the Clearcut API descriptor with no API options.
    super(context, com.google.android.libraries.maps.timing.ClearcutLogger.CLEARCUT_API, null, new o0_2());
  }

  @Override
  public final PendingResult<Status> log(ClearcutLogger.LogEventBuilder logEventBuilder) {
    // doBestEffortWrite runs the method, and the returned PendingResult completes with whatever
    // Status LogRequestMethod sets.
    return doBestEffortWrite(new LogRequestMethod(logEventBuilder, asGoogleApiClient()));
  }
}
