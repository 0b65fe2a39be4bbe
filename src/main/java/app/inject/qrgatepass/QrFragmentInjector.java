/*
 * QrFragmentHiltBase.inject() casts its component to this to inject QrFragment.
 */
package app.inject.qrgatepass;

import com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrFragment;

public interface QrFragmentInjector {
  void inject(QrFragment qrFragment);
}
