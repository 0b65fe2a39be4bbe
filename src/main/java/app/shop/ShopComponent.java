/*
 * ShopFragmentBase casts its generated component to this type to inject itself.
 */
package app.shop;

import com.garnolio.fenrilin.presentation.ui.main.bottom_navigation.shop.ShopFragment;

/**
 * Component for ShopFragment
 */

public interface ShopComponent {
    void injectShopFragment(ShopFragment fragment);
}
