/*
 * Bottom-sheet base class for ViewLikesFragment that handles injection and context wrapping, with
 * its own component holder. Both onAttach overloads build the context wrapper once via
 * initComponentManager. On the first attach they then cast generatedComponent() to
 * ViewLikesFragmentComponent and call injectViewLikesFragment. generatedComponent lazily creates a
 * FragmentComponentManager under componentLock. getContext, onGetLayoutInflater and the ViewModel
 * factory all go through Hilt helpers, so the fragment hands out component-aware objects.
 */
package app.social.viewlikes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import dagger.hilt.internal.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.home.view_likes.ViewLikesFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltViewLikesBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Holds the wrapped context despite its name; it stays null until initComponentManager first
   * runs.
   */
  public ContextWrapper componentManager;

  /**
   * Read once, when the wrapper is created. While it is false, getContext returns null for a
   * fragment without a base context.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check in generatedComponent sees a manager published by another
   * thread.
   */
  public volatile FragmentComponentManager generatedComponentHolder;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @CallSuper
  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // Fails if this fragment was already wrapped for a different activity.
    Preconditions.checkState(componentManager == null
            || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentManager(); 
    if (!injected) {
      injected = true;
      ViewLikesFragmentComponent component = (ViewLikesFragmentComponent) generatedComponent();
      // Fails early if the subclass is not the concrete fragment.
      ViewLikesFragment fragment = (ViewLikesFragment) this;
      component.injectViewLikesFragment();
    }
  }

  @CallSuper
  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initComponentManager();
    if (!injected) {
      injected = true;
      ViewLikesFragmentComponent component = (ViewLikesFragmentComponent) generatedComponent();
      ViewLikesFragment fragment = (ViewLikesFragment) this;
      component.injectViewLikesFragment();
    }
  }

  @Override
  public final Object generatedComponent() {
    if (generatedComponentHolder == null) {
      synchronized (componentLock) {
        if (generatedComponentHolder == null) {
          // Created at most once; later calls reuse this manager and its component.
          generatedComponentHolder = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentHolder.generatedComponent();
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentManager() {
    // The null check keeps the first wrapper and flag, so repeated calls from onAttach and
    // getContext change nothing.
    if (componentManager == null) {
      Context context = super.getContext();
      this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context that wraps this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
