/*
 * Handles a click on the notifications view: it logs an event, navigates to the destination tied
 * to the stored menu item, then resets the stored unread state.
 */
package main;

import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;

import com.garnolio.fenrilin.presentation.ui.main.MainActivity;
import com.garnolio.fenrilin.presentation.ui.main.MainViewModel;

public final class NotificationMenuClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public final MenuItem menuItem;

    public NotificationMenuClickListener(MainActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        MainViewModel model = activity.getViewModel();
        model.logEvent("Notifications", "Notifications");
        MenuItem menuItem = this.menuItem;
        NavController navController = activity.getNavController();
        // The boolean result of the navigation is ignored, so the state below is reset even when
        // this returns false.
        androidx.navigation.ui.NavigationUI.onNavDestinationSelected(menuItem, navController);
        // Opening notifications clears the unread counter
        activity.getViewModel().getPreferenceHelper().setNotificationCounter("0");
        // The counter above is written as the string "0", and this flag is then set to false.
        activity.getViewModel().getPreferenceHelper().isNotificationHasValue().setValue(Boolean.FALSE);
    }
}
