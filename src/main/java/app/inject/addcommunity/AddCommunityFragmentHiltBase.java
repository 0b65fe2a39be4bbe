/*
 * Connects AddCommunityFragment, which extends this base, to dependency injection. Both onAttach
 * overloads first build a wrapped component context, once, and then call inject(). inject() casts
 * the component from generatedComponent() to AddCommunityFragmentInjector and fills the fragment's
 * members. getContext() and onGetLayoutInflater() hand out wrapped contexts, so callers and
 * inflated views see the component context rather than the bare host.
 */
package app.inject.addcommunity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.manage_properties.add_community.AddCommunityFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class AddCommunityFragmentHiltBase extends BaseFragment {
  public ContextWrapper componentContext;
  public boolean isWrappedContext;
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // componentContext is kept across attaches, so a second attach is allowed only to the same
    // activity the wrapper was built from.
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
      // Read once together with the wrapper; it decides whether getContext() keeps returning the
      // wrapper after the host context is gone.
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
      // Set before the injector call, so a nested inject() made during injection returns at once.
      injected = true;
      ((AddCommunityFragmentInjector) generatedComponent()).injectAddCommunityFragment((AddCommunityFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
