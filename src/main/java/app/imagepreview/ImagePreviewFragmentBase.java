/*
 * Gives ImagePreviewFragment its injection setup: the first attach builds a single context wrapper
 * and passes the fragment to ImagePreviewFragmentInjector. getContext returns the stored wrapper,
 * and onGetLayoutInflater puts each cloned inflater in a fresh wrapper, so context use and view
 * inflation both go through FragmentComponentManager.
 */
package app.imagepreview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.common.fragments.image_preview.ImagePreviewFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ImagePreviewFragmentBase extends BaseFragment {
  public ContextWrapper componentManager;

  public boolean contextReady;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // A second attach is accepted only when the existing wrapper belongs to that same activity;
    // otherwise this state check fails.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    inject();
  }

  private void ensureComponentManager() {
    if(componentManager == null) {
      Context context = super.getContext();
      this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
      // Determined once, when the wrapper is first created; getContext relies on it only while the
      // base context is null.
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Before attach, the wrapper is only handed out when contextReady is set.
  @Override
  public final Context getContext() {
    if(super.getContext() == null && !contextReady) return null;
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    if(!injected) {
      // Marked before the component call, so whichever onAttach runs, the fragment is injected at
      // most once.
      injected = true;
      ((ImagePreviewFragmentInjector)generatedComponent()).injectImagePreviewFragment((ImagePreviewFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Builds a new wrapper around this inflater instead of reusing the stored one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
