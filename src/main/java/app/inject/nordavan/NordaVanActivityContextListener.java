/*
 * Bridges the activity's context-available callback to injection. When the context arrives, it
 * calls inject() on the NordaVanActivityHiltBase given at construction, and that activity's flag
 * keeps injection to a single run.
 */
package app.inject.nordavan;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class NordaVanActivityContextListener implements OnContextAvailableListener {
  public final NordaVanActivityHiltBase activity;

  public NordaVanActivityContextListener(NordaVanActivityHiltBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
