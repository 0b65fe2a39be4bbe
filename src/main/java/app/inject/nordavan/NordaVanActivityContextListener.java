package app.inject.nordavan;

import android.content.Context;

import activitycontext.ContextAvailableListener;

public final class NordaVanActivityContextListener implements ContextAvailableListener {
  public final NordaVanActivityHiltBase activity;

  public NordaVanActivityContextListener(NordaVanActivityHiltBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The context argument is unused. The listener only triggers the activity's one-time
    // injection.
    activity.inject();
  }
}
