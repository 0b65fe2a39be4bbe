/*
 * Declares the single injection entry point for a BrisavanZalvoTecFragment.
 */
package app.inject.brisavan;

import com.garnolio.fenrilin.presentation.ui.discover.brisavan_listing.BrisavanZalvoTecFragment;

public interface BrisavanComponent {

    void inject(BrisavanZalvoTecFragment activity);
}
