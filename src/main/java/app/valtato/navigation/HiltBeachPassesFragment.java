/*
 * Base class for BeachPassesFragment that ties dependency injection to attach. Each onAttach
 * overload ensures the context wrapper exists through initComponentManager, then calls inject.
 * inject passes this fragment to the BeachPassesFragmentComponent from generatedComponent(),
 * guarded so it happens once. getContext and onGetLayoutInflater expose the wrapped context.
 * getContext yields null while there is no base context and the fix flag is off.
 */
package app.valtato.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.beach_pass.listing.BeachPassesFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBeachPassesFragment extends BaseFragment {
  /**
   * Built once from the base context and returned by every later getContext call, including after
   * detach when the fix flag is set.
   */
  public ContextWrapper componentContext;

  /**
   * Whether {@link #getContext()} keeps returning the wrapped context while the fragment has no
   * context of its own.
   *
   * <p>This is initialized in {@link #initComponentManager()} and never modified after that.
   */
  public boolean disableGetContextFix;

  /**
   * Flipped before the component call, so only the first of any number of attaches performs
   * injection.
   */
  public boolean injected = false;


  @CallSuper
  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentContext;
    // Passes when no wrapper exists yet; otherwise the wrapper's activity must be the one now
    // attaching.
    Preconditions.checkState(componentManager == null
            || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentManager(); 
    inject();
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initComponentManager();
    inject();
  }

  /**
   * Creates the {@link ComponentContextWrapper} for this Fragment once.
   *
   * <p>This methods also sets the {@link #disableGetContextFix} flag, which is used during {@link
   * #getContext()}.
   */
  private void initComponentManager() {
    if (componentContext == null) {
      Context context = super.getContext();
      this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Until initComponentManager has run, the flag is false, so an unattached fragment returns
    // null here.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentManager();
    return componentContext;
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((BeachPassesFragmentComponent) generatedComponent()).inject((BeachPassesFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is created on every call, around the inflater the superclass supplies.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
