package valtato;

import com.garnolio.fenrilin.presentation.ui.beach_pass.create_pass.CreateValtaToFragment;

/**
 * ValtaToBaseFragment casts its generated component to this to inject CreateValtaToFragment.
 */
public interface CreateValtaToInjector {
  void inject(CreateValtaToFragment fragment);
}
