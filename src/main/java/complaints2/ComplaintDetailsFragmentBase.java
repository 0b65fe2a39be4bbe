package complaints2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.ComplaintDetailsFragment;

import contextutils.ContextUtils;
import contextwrapper.ComponentContextWrapper;
import contextwrapper.ContextUnwrapper;

/**
 * Base of {@link ComplaintDetailsFragment} that wraps the fragment's context and injects the
 * fragment once it is attached.
 */
public abstract class ComplaintDetailsFragmentBase extends BaseFragment {

  /**
   * Created lazily once and then reused, so getContext always returns the same wrapper.
   */
  public ComponentContextWrapper componentContext;

  /** Tracks whether we've injected this base. */
  public boolean injected = false;

  /**
   * Kept so getContext can still decide whether to build a wrapper once super.getContext() is
   * null.
   */
  public boolean hasBaseContext;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    ComponentContextWrapper componentContext = this.componentContext;
    // Reattaching to a different activity fails this check, because the fragment must not outlive
    // its host.
    d1_2.c(
        componentContext == null || ContextUnwrapper.unwrap(componentContext) == activity,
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

  /**
   * Runs only on the first call, so later contexts never replace the first wrapper.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      Context parentContext = super.getContext();
      componentContext = new ComponentContextWrapper(parentContext, this);
      hasBaseContext = ContextUtils.hasBaseContext(super.getContext());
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
    // The flag is set first, so a second onAttach never injects twice.
    if (!injected) {
      injected = true;
      ((ComplaintDetailsInjector) generatedComponent())
          .injectComplaintDetailsFragment((ComplaintDetailsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clones the inflater so views inflated by this fragment resolve through the component
    // context.
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext(
        new ComponentContextWrapper(baseInflater, this));
  }
}
