/*
 * NordaVanActivityHiltBase.inject() casts its component to this to inject NordaVanActivity.
 */
package app.inject.nordavan;

import com.garnolio.fenrilin.presentation.ui.truck_permits.NordaVanActivity;

public interface NordaVanActivityInjector {
  void injectNordaVanActivity(NordaVanActivity nordaVanActivity);
}
