/*
 * Declares a single callback that receives a Context, with the same shape as the androidx
 * listener.
 */
package contextaware;

import android.content.Context;

public interface ContextAvailableListener {
  void onContextAvailable(Context context);
}
