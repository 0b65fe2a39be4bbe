/*
 * Passes the context-available callback on to the activity's inject and ignores the context
 * itself; the activity's injected flag stops repeated callbacks from injecting twice.
 */
package helpcenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class HelpCenterContextListener implements OnContextAvailableListener {
  public final HelpCenterActivityBase activity;

  public HelpCenterContextListener(HelpCenterActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
