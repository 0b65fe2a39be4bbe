/*
 * Attaches the complaint-details fragment to Hilt. Either onAttach overload lazily wraps the
 * framework context once and then injects the fragment, and a flag keeps injection to a single
 * call per instance. getContext returns that shared wrapper in place of the raw context.
 * onGetLayoutInflater clones the inflater onto a fresh wrapper so that inflated views resolve
 * through it too. Neither the wrapper nor the flag is ever reset.
 */
package complaints;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.ComplaintDetailsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base of {@link ComplaintDetailsFragment} that wraps the fragment's context and injects the
 * fragment once it is attached.
 */
public abstract class ComplaintDetailsFragmentBase extends BaseFragment {

  public ContextWrapper componentContext;

  /** Tracks whether we've injected this base. */
  public boolean injected = false;

  public boolean hasBaseContext;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper componentContext = this.componentContext;
    // A wrapper left from an earlier attach must belong to this same activity. Reattaching a kept
    // instance to another activity fails here rather than reusing the stale wrapper.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      Context parentContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // If the super.getContext() returns null and the fragment doesn't have a base context,
    // don't create a new ComponentContextWrapper and return null.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so if onAttach runs again on the same instance
      // it finds the flag and skips. The cast requires this instance to be a
      // ComplaintDetailsFragment.
      injected = true;
      ((ComplaintDetailsInjector) generatedComponent())
          .inject((ComplaintDetailsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(baseInflater, this));
  }
}
