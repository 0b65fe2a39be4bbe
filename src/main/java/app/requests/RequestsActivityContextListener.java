/*
 * Forwards the activity's context-available callback to inject on the RequestsActivityBase that
 * registered this listener in its constructor.
 */
package app.requests;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RequestsActivityContextListener implements OnContextAvailableListener {
  public final RequestsActivityBase activity;

  public RequestsActivityContextListener(RequestsActivityBase activity) {
    this.activity=activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    this.activity.inject();
  }
}
