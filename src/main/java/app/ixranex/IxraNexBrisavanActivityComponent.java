/*
 * Declares the single injection entry point for the IxraNexBrisavan activity.
 */
package app.ixranex;

import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.IxraNexBrisavanActivity;

public interface IxraNexBrisavanActivityComponent {
  void inject(IxraNexBrisavanActivity activity);
}
