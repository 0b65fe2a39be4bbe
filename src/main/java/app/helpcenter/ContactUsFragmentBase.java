package app.helpcenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.datastore.preferences.protobuf.d1_2;

import com.garnolio.fenrilin.presentation.base.BaseFragment;
import com.garnolio.fenrilin.presentation.ui.help_center.fragments.ContactUsFragment;

import contextfix.ContextUtils;
import fragmentcontext.ComponentContextWrapper;
import fragmentcontext.ContextUnwrapper;

/**
 * Base for the contact-us fragment. It provides a component-backed context and injects once on the
 * first attach.
 */
public abstract class ContactUsFragmentBase extends BaseFragment {
  public ComponentContextWrapper componentManager;

  public boolean contextReady;

  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureComponentManager, so only a wrapper from an earlier attach is compared.
    ComponentContextWrapper componentManager = this.componentManager;
    d1_2.c(componentManager == null || ContextUnwrapper.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    // Runs after the wrapper is ensured, because the component lookup may need it.
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    inject();
  }

  /**
   * Creates the wrapper lazily, once. Reattachment keeps the original wrapper.
   */
  private void ensureComponentManager() {
    if(componentManager == null) {
      Context context = super.getContext();
      this.componentManager = new ComponentContextWrapper(context, this);
      // Set only on first creation. When it is false, getContext returns null while detached.
      this.contextReady = ContextUtils.isGetContextFixDisabled(super.getContext());
    }
  }

  // Before attach, the wrapper is only handed out when contextReady is set.
  @Override
  public final Context getContext() {
    if(super.getContext() == null && !contextReady) return null;
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final void inject() {
    // The guard is flipped before injecting, so injection happens exactly once per instance.
    if(!injected) {
      injected = true;
      ((ContactUsFragmentInjector)generatedComponent()).injectContactUsFragment((ContactUsFragment)this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // A new wrapper per inflater routes inflated views through this fragment.
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }
}
