/*
 * Contract the Hilt component is cast to for filling an IxreRenFragment's members.
 */
package app.callevel;

import com.garnolio.fenrilin.presentation.ui.authentication.add_community_brisavan.IxreRenFragment;

public interface IxreRenInjector
{
    void inject(final IxreRenFragment fragment);
}
