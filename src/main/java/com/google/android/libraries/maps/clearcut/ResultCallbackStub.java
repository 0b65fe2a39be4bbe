/*
 * Each instance is bound to one LogRequestMethod, and it completes that method's result when the
 * service calls onStatus. Every other callback throws UnsupportedOperationException. So a
 * transaction with codes 2 to 9 raises that exception inside dispatchTransaction.
 */
package com.google.android.libraries.maps.clearcut;

import com.google.android.gms.common.api.Status;

/**
 * Forwards the status reported by the service to the pending log request.
 */
final class ResultCallbackStub extends ClearcutCallbackStub {
  /**
   * The pending call whose result this stub sets.
   */
  private final LogRequestMethod method;

  @Override
  public final void onEventsDeleted() {
    throw new java.lang.UnsupportedOperationException();
  }

  @Override
  public final void onStatus(Status status) {
    // Sets the result directly from the service's status, whether it reports success or failure.
    method.setResult(status);
  }

  public ResultCallbackStub(LogRequestMethod logRequestMethod) {
    super();
    this.method = logRequestMethod;
  }

  @Override
  public final void onEventsFlushed() {
    throw new java.lang.UnsupportedOperationException();
  }

  @Override
  public final void onEventsSent() {
    throw new java.lang.UnsupportedOperationException();
  }

  @Override
  public final void onEventsCleared() {
    throw new java.lang.UnsupportedOperationException();
  }

  @Override
  public final void onEventsPending() {
    throw new java.lang.UnsupportedOperationException();
  }

  @Override
  public final void onEventsRecorded() {
    throw new java.lang.UnsupportedOperationException();
  }

  @Override
  public final void onEventsDropped() {
    throw new java.lang.UnsupportedOperationException();
  }

  @Override
  public final void onEventsLogged() {
    throw new java.lang.UnsupportedOperationException();
  }
}
