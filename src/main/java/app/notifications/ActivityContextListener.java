/*
 * Forwards the androidx context-available callback to the held notifications activity's inject()
 * and ignores the context argument, so injection starts once a context exists.
 */
package app.notifications;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
  public final NotificationsActivityBase activity;

  public ActivityContextListener(NotificationsActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
