/*
 * Runnable that publishes its card view into the QR view model's currentCard state, so whatever
 * reads that state sees this card as current.
 */
package app.valtato;

import androidx.compose.runtime.MutableState;

import com.garnolio.fenrilin.presentation.ui.beach_pass.qr.QrCardView;
import com.garnolio.fenrilin.presentation.ui.beach_pass.qr.QrViewModel;

public final class QrCardRefreshRunnable implements Runnable
{
    public final QrCardView cardView;

    public QrCardRefreshRunnable(QrCardView cardView)
    {
        this.cardView = cardView;
    }

    @Override
    public final void run() {
        QrViewModel viewModel = cardView.getViewModel();
        MutableState currentCard;
        // A missing view model or a missing state holder turns the run into a no-op.
        if (viewModel != null)
        {
            currentCard = viewModel.currentCard;
        }
        else
        {
            currentCard = null;
        }
        if (currentCard != null)
        {
            currentCard.setValue(cardView);
        }
    }
}
