/*
 * Declares the method through which a QrFragment receives its injected dependencies.
 */
package ui.qr.hilt;

import com.garnolio.fenrilin.presentation.ui.identity_badge.qr.QrFragment;

public interface QrFragmentInjector {
    void inject(QrFragment fragment);
}
