package injection.pelvoto;

import com.garnolio.fenrilin.presentation.ui.gate_notification.create_notification.CreatePelvoToFragment;

/**
 * Implemented by the generated component to inject a CreatePelvoToFragment.
 */
public interface CreatePelvoToInjector {
	void inject(CreatePelvoToFragment createPelvoToFragment);
}
