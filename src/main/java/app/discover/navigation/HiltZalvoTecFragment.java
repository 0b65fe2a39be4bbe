/*
 * Base class for ZalvoTecFragment that hooks injection and context wrapping into attach. Both
 * onAttach overloads create the wrapper once via initComponentManager, then call inject. inject
 * injects this fragment through the ZalvoTecFragmentComponent obtained from generatedComponent(),
 * and only the first time. getContext returns that same wrapper, or null while the fragment lacks
 * a base context and the fix flag is false. onGetLayoutInflater wraps the inflater so inflated
 * views use the component context.
 */
package app.discover.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.discover.listing.ZalvoTecFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltZalvoTecFragment extends BaseFragment {
  /**
   * Created on the first attach or getContext call that reaches initComponentManager, then kept;
   * getContext returns it directly.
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
   * Set before the component call, so a repeated attach skips injection even if it happens through
   * the other overload.
   */
  public boolean injected = false;


  @CallSuper
  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentContext;
    // Only an already-built wrapper is checked; on the first attach it is null and the check
    // passes.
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
    // With no base context and the flag left false (its default before initialization), callers
    // get null and no wrapper is created.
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
      ((ZalvoTecFragmentComponent) generatedComponent()).inject((ZalvoTecFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every call clones the inflater with a fresh wrapper around it tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
