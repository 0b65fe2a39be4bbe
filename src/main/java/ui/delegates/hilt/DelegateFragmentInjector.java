/*
 * Declares the method through which a DelegateFragment receives its injected dependencies.
 */
package ui.delegates.hilt;

import com.garnolio.fenrilin.presentation.ui.manage_users.delegates.DelegateFragment;

public interface DelegateFragmentInjector {
    void inject(DelegateFragment fragment);
}
