/*
 * Prepares QrFragment, which extends this base, for dependency injection. Each onAttach overload
 * builds the component context wrapper if it is still null, then calls inject(). inject() runs at
 * most once and hands the fragment to the QrFragmentInjector obtained by casting
 * generatedComponent(). getContext() returns the cached wrapper, and onGetLayoutInflater() wraps a
 * cloned inflater the same way.
 */
package app.inject.qrgatepass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class QrFragmentHiltBase extends BaseFragment {
  public ContextWrapper componentContext;
  public boolean isWrappedContext;
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if a reattach targets a different activity than the one the cached wrapper was made
    // for.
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
      // Built from the host context once; later calls keep the first wrapper.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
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
      // The flag is set first and the injector is called second, so a repeat call during injection
      // does nothing.
      injected = true;
      ((QrFragmentInjector) generatedComponent()).inject((QrFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
