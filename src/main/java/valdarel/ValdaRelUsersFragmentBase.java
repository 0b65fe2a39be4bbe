/*
 * Prepares the invited-user registration fragment for injection. On attach it wraps the host
 * context once, bound to this fragment, and injects through ValdaRelUsersInjector at most one
 * time. getContext() and onGetLayoutInflater() both serve contexts wrapped around this fragment.
 */
package valdarel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.register_for_invited_users.RegisterForInvitedUsersFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ValdaRelUsersFragmentBase extends BaseFragment {

  public ContextWrapper componentManager;

  public boolean contextFixDisabled;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The local copy is taken before ensureComponentManager() can fill the field, so the activity
    // check only applies to attaches after the first.
    ContextWrapper componentManager = this.componentManager;
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    inject();
  }

  // Wraps the host context once so injection can use it
  private void ensureComponentManager() {
    if (componentManager == null) {
      Context parentContext = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(parentContext, this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null when there is no host context, unless contextFixDisabled is true, in which case
    // the wrapper is still served.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    // The flag keeps injection to one run even though both onAttach overloads call this, and the
    // cast requires this instance to be a RegisterForInvitedUsersFragment.
    if (!injected) {
      injected = true;
      ((ValdaRelUsersInjector) generatedComponent())
          .inject((RegisterForInvitedUsersFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the clone see a context wrapped around this fragment rather than the bare
    // inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
