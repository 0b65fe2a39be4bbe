/*
 * Injection entry point that the fragment base casts its generated component to.
 */
package app.lantalio;

import com.garnolio.fenrilin.presentation.ui.gate_notification.listing.LantaLioFragment;

public interface LantaLioInjector {
  void inject(LantaLioFragment fragment);
}
