/*
 * Base class for a Hilt-injected profile fragment. Attaching wraps the host context in a
 * ContextWrapper tied to this fragment and then injects the fragment once through ProfileInjector.
 * The lazily created wrapper in componentManager is returned by getContext and handed to the
 * layout inflater, and the injection cast requires the concrete subclass to be ProfileFragment.
 */
package app.profilenav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.profile.profile_view.ProfileFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ProfileFragmentBase extends BaseFragment {
  public ContextWrapper componentManager;

  public boolean disableGetContext;

  public boolean injected = false;

  @Override
  @CallSuper
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A retained fragment attached to a second activity would hold a wrapper for the first one, so
    // a mismatched activity fails this check.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createComponentManager();
    inject();
  }

  @Override
  @CallSuper
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    createComponentManager();
    inject();
  }

  private void createComponentManager() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The Hilt flag is captured alongside the wrapper and later controls what getContext returns
      // while the fragment is detached.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With the flag off, a detached fragment reports a null context, as a plain Fragment does.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    createComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    // The androidx attach path can invoke both onAttach overloads, so this guard keeps members
    // from being injected twice.
    if (!injected) {
      injected = true;
      ((ProfileInjector) generatedComponent()).inject((ProfileFragment) this);
    }
  }

  @CallSuper
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =  super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
