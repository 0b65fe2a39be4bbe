/*
 * LatestLaunchesFragmentHiltBase.inject() casts its component to this to fill a
 * LatestLaunchesFragment's fields.
 */
package app.inject.latestlaunches;

import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.latest_launches.LatestLaunchesFragment;

public interface LatestLaunchesFragmentInjector {
  void injectLatestLaunchesFragment(LatestLaunchesFragment latestLaunchesFragment);
}
