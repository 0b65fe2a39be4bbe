/*
 * Base class for AddCommunityDorraFragment that adds dependency injection to the fragment
 * lifecycle. Either onAttach overload first builds a context wrapper once through
 * initComponentManager and then calls inject. inject casts the object from generatedComponent()
 * and injects this fragment, and the injected flag limits that to one time. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so callers and inflated views see the
 * component-aware context. getContext returns null while the fragment has no base context, unless
 * the flag read when the wrapper was created says otherwise.
 */
package addcommunity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.authentication.add_community_dorra.AddCommunityDorraFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltAddCommunityDorraFragment extends BaseFragment {
  /**
   * Stays null until initComponentManager runs. After that it is reused for the life of the
   * instance, because the null check in initComponentManager blocks a second wrapper.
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
   * Guards inject, so repeated attaches, or both onAttach overloads running, inject only on the
   * first call.
   */
  public boolean injected = false;


  @CallSuper
  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentContext;
    // A re-attach must target the same activity the existing wrapper was built from. A different
    // activity fails this check with the message below.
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
    // Before any attach the flag is still false, so a fragment without a base context returns null
    // here instead of building the wrapper early.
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
      ((AddCommunityDorraFragmentComponent) generatedComponent()).inject((AddCommunityDorraFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapper means views inflated through this inflater see the fragment's
    // component context rather than the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
