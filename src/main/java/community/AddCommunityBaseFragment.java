/*
 * Base fragment for AddCommunityFragment that sets up dependency injection on attach. Either
 * onAttach overload builds a component context wrapper once, then injects the fragment once
 * through AddCommunityInjector. getContext and onGetLayoutInflater hand out that wrapper instead
 * of the plain host context.
 */
package community;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.add_community_district.AddCommunityFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class AddCommunityBaseFragment extends BaseFragment {
  /**
   * Wrapper around the host context, created lazily by ensureComponentManager and returned by
   * getContext.
   */
  public ContextWrapper componentManager;

  public boolean disableContext;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContextWrapper = this.componentManager;
    // Attaching again to a different activity than the one behind the cached wrapper fails this
    // state check, since the wrapper would still point at the old activity.
    Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureComponentManager();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.ensureComponentManager();
    inject();
  }

  private void ensureComponentManager() {
    if(this.componentManager == null) {
      this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // No host context with the fix flag off means the fragment is detached, so null is returned
    // instead of the old wrapper.
    if(super.getContext() == null && !this.disableContext) {
      return null;
    }
    this.ensureComponentManager();
    return this.componentManager;
  }

  @Override
  public final void inject() {
    if(!this.injected) {
      // Set before injecting so a repeat call from the other onAttach overload does nothing.
      this.injected = true;
      ((AddCommunityInjector) generatedComponent()).inject((AddCommunityFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the fragment's component wrapper as their context.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
}
