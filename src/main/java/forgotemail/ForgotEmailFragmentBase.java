/*
 * Wraps this fragment's host context and runs dependency injection once when the fragment
 * attaches. Each onAttach overload calls the base method, then builds the wrapper through
 * ensureComponentManager, then calls inject. getContext and onGetLayoutInflater then hand out
 * contexts wrapped with this fragment.
 */
package forgotemail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.forgot_email.ForgotEmailFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ForgotEmailFragmentBase extends BaseFragment {

  public ContextWrapper componentManager;

  /**
   * When true, getContext keeps returning the wrapper even while super.getContext() is null.
   */
  public boolean contextSafe;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // Fails with this message if an earlier wrapper belongs to a different activity, meaning the
    // fragment is attaching to another host.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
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

  /**
   * Builds the wrapper and reads the flag only on the first call, so running both onAttach
   * overloads or getContext again changes nothing.
   */
  private void ensureComponentManager() {
    if (this.componentManager == null) {
      Context context = super.getContext();
      this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
      this.contextSafe = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no host context and the flag off, returns null rather than any wrapper.
    if (super.getContext() == null && !this.contextSafe) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    // The flag is set before the call, so a nested call does nothing; the cast throws if this is
    // not a ForgotEmailFragment.
    if (!injected) {
      injected = true;
      ((ForgotEmailInjector) generatedComponent()).inject(((ForgotEmailFragment) this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context that wraps the original inflater with this fragment,
    // so inflated views see that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
