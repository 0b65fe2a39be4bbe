/*
 * Declares the injection call that the NorlaTra base passes its fragment to.
 */
package norlatra;

import com.garnolio.fenrilin.presentation.ui.utilities.balance.NorlaTraFragment;

public interface NorlaTraInjector {
    void injectNorlaTra(NorlaTraFragment norlaTraFragment);
}
