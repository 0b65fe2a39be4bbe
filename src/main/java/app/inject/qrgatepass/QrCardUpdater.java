/*
 * Runnable that, when run, writes a QrCardView into its view model's currentCard state, so readers
 * of that state get this card. It does nothing if the view has no view model or if the view
 * model's currentCard is null.
 */
package app.inject.qrgatepass;

import com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrCardView;
import com.garnolio.fenrilin.presentation.ui.gate_pass.qr.QrViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;

public final class QrCardUpdater implements Runnable {
  public final QrCardView cardView;

  public QrCardUpdater(QrCardView qrCardView) {
    this.cardView = qrCardView;
  }

  // Publishes the card view to its view model's state, if there is one.
  @Override
  public final void run() {
    QrCardView qrCardView = this.cardView;
    MutableState mutableStateHolder = null;
    Intrinsics.checkNotNullParameter(qrCardView, "$this_apply");

    QrViewModel qrViewModel = qrCardView.getViewModel();
    if (qrViewModel != null) {
      mutableStateHolder = qrViewModel.currentCard;
    }
    if (mutableStateHolder != null) {
      mutableStateHolder.setValue(qrCardView);
    }
  }
}
