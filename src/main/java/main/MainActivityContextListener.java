/*
 * Calls the activity's inject method when its context becomes available, linking
 * MainActivityBase's constructor registration to its one-time injection.
 */
package main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MainActivityContextListener implements OnContextAvailableListener {
  public final MainActivityBase activity;

  public MainActivityContextListener(MainActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
