/*
 * Maps compat menu items and sub menus to MenuItem and SubMenu wrappers. Each wrapper is created
 * once and reused, so repeated calls with one compat object return the same wrapper. Both caches
 * start null and are created on first use. Anything that is not a compat type is returned
 * unchanged.
 */
package app.ui.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.u0_2;

import supportmenu.CompatMenuItem;
import supportmenu.CompatSubMenu;

public abstract class MenuWrapperBase {
    /**
     * Keyed by the compat object itself, so two distinct compat items each get their own wrapper.
     */
    public u0_2<CompatMenuItem, MenuItem> menuItems;
    public u0_2<CompatSubMenu, SubMenu> subMenus;
    /**
     * Passed to every wrapper this class creates.
     */
    public final Context context;

    public MenuWrapperBase(Context context) {
        this.context = context;
    }

    // Returns a cached wrapper for compat menu items; other items pass through.
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof CompatMenuItem) {
            CompatMenuItem compatItem = (CompatMenuItem) menuItem;
            if (this.menuItems == null) {
                this.menuItems = new u0_2<>();
            }
            MenuItem item = this.menuItems.get(compatItem);
            // On a miss the wrapper is built and stored. For example, wrapping item A twice
            // creates one MenuItemWrapper and returns it both times.
            if (item == null) {
                item = new MenuItemWrapper(this.context, compatItem);
                this.menuItems.put(compatItem, item);
            }
            return item;
        }
        return menuItem;
    }

    // Returns a cached wrapper for compat sub menus; other menus pass through.
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof CompatSubMenu) {
            CompatSubMenu compatSubMenu = (CompatSubMenu) subMenu;
            if (this.subMenus == null) {
                this.subMenus = new u0_2<>();
            }
            SubMenu item = this.subMenus.get(compatSubMenu);
            // Same miss handling as for items, storing a SubMenuWrapper for later calls.
            if (item == null) {
                item = new SubMenuWrapper(this.context, compatSubMenu);
                this.subMenus.put(compatSubMenu, item);
            }
            return item;
        }
        return subMenu;
    }
}
