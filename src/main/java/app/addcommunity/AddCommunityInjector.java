/*
 * Entry point a component implements to inject an AddCommunityFragment.
 */
package app.addcommunity;

import com.garnolio.fenrilin.presentation.ui.authentication.contact_us.add_community.AddCommunityFragment;

public  interface AddCommunityInjector {
    void inject(AddCommunityFragment fragment);
}
