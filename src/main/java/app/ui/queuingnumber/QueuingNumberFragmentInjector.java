/*
 * Type that generatedComponent() is cast to when filling a QueuingNumberFragment.
 */
package app.ui.queuingnumber;

import com.garnolio.fenrilin.presentation.ui.obvefen.queuingnumber.QueuingNumberFragment;

public interface QueuingNumberFragmentInjector {
    void injectQueuingNumberFragment(QueuingNumberFragment queuingNumberFragment);
}
