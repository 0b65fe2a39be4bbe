package app.bills2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.bills.listing.BillsListingFragment;

import fragmentcontext.ComponentContextWrapper;
import fragmentcontext.ContextUnwrapper;
import contextfix.ContextUtils;

/**
 * Hilt base for {@link BillsListingFragment}: wraps the fragment's context in a component
 * context and injects the fragment once it is attached.
 */
public abstract class HiltBillsListingFragment extends BaseFragment {
  /**
   * Created lazily on first attach or first getContext, and kept for the life of the fragment.
   */
  public ComponentContextWrapper componentManager35;
  public boolean disableGetContext10;
  public boolean injected47 = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ComponentContextWrapper componentContextWrapper = componentManager35;
    // A fragment re-attached to a different activity would keep a wrapper around the old one, so a
    // second attach must find the same activity.
    d1_2.c(
        componentContextWrapper == null
            || ContextUnwrapper.findActivity(componentContextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentManager();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    inject();
  }

  /**
   * Runs at most once; later attaches reuse the wrapper built from the first base context.
   */
  private void initComponentManager() {
    if (componentManager35 == null) {
      Context context = super.getContext();
      componentManager35 = new ComponentContextWrapper(context, this);
      disableGetContext10  = ContextUtils.isGetContextDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach this returns null, unless getContext was found disabled when the wrapper was
    // built.
    if (super.getContext() == null && !disableGetContext10) {
      return null;
    }
    initComponentManager();
    return componentManager35;
  }

  @Override
  public final void inject() {
    // The flag makes injection happen only once even though both onAttach overloads call this.
    if (!injected47) {
      injected47 = true;
      ((BillsListingFragmentInjector) this.generatedComponent()).injectBillsListing((BillsListingFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater gets a fresh wrapper around itself, so inflated views resolve the component
    // context.
    return original.cloneInContext(new ComponentContextWrapper(original, this));
  }
}
