package app.notifications;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Bridges the context-available event to the activity's one-time injection.
 */
public final class ActivityContextListener implements ContextAvailableListener {
  public final NotificationsActivityBase activity;

  public ActivityContextListener(NotificationsActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Runs before the activity's own onCreate body, so injected fields are set by then.
    activity.inject();
  }
}
