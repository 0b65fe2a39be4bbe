/*
 * Ties LatestLaunchesFragment, which extends this base, into dependency injection. On attach,
 * either overload lazily builds one component context wrapper and then calls inject(). inject()
 * runs only on its first call and passes the fragment to the LatestLaunchesFragmentInjector
 * obtained from generatedComponent(). getContext() returns that wrapper, and onGetLayoutInflater()
 * clones the inflater around a wrapper, so views inflated here get a context tied to this
 * fragment.
 */
package app.inject.latestlaunches;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.latest_launches.LatestLaunchesFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class LatestLaunchesFragmentHiltBase extends BaseFragment {
  public ContextWrapper componentContext;
  public boolean isWrappedContext;
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching again to another activity throws, because the cached componentContext still wraps
    // the first one.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no host context this returns null, unless isWrappedContext was set; in that case the
    // cached wrapper is returned.
    if (super.getContext() == null && !isWrappedContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  // Injects this fragment's members once, on first attach.
  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((LatestLaunchesFragmentInjector) generatedComponent()).injectLatestLaunchesFragment((LatestLaunchesFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext leaves the original inflater unchanged and returns a copy bound to the
    // wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
