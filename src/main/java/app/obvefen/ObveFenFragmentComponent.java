package app.obvefen;

import com.garnolio.fenrilin.presentation.ui.obvefen.tabs_view.ObveFenFragment;

/**
 * Injects dependencies into the ObveFen fragment.
 */
public interface ObveFenFragmentComponent {
  void inject(ObveFenFragment fragment);
}
