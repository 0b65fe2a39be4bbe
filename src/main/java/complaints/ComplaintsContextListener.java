/*
 * Passes the context-available callback on to ComplaintsActivityBase.inject(), holding the
 * activity it was built for.
 */
package complaints;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity once its context is available
public final class ComplaintsContextListener implements OnContextAvailableListener {
  public final ComplaintsActivityBase activity;

  public ComplaintsContextListener(ComplaintsActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // A further callback does nothing harmful because inject() checks its own flag.
    activity.inject();
  }
}
