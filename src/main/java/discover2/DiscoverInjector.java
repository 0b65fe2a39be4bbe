/*
 * Cast target that lets HiltDiscoverActivity inject a DiscoverActivity through its component.
 */
package discover2;

import com.garnolio.fenrilin.presentation.ui.discover.DiscoverActivity;

public interface DiscoverInjector {
    void injectDiscoverActivity(DiscoverActivity activity);
}
