/*
 * Contract the Hilt component is cast to for filling a QrFragment's members.
 */
package app.valtato;

import com.garnolio.fenrilin.presentation.ui.beach_pass.qr.QrFragment;

public interface QrFragmentInjector {
    void inject(final QrFragment fragment);
}
