/*
 * Handles a menu item click in MainActivity by logging an analytics event through its view model
 * and then starting DiscoverActivity with a one-entry bundle.
 */
package main;

import android.view.MenuItem;

import com.garnolio.fenrilin.presentation.ui.discover.DiscoverActivity;
import com.garnolio.fenrilin.presentation.ui.main.MainActivity;
import com.garnolio.fenrilin.presentation.ui.main.MainViewModel;

import kotlin.Pair;

public final class DiscoverMenuItemListener implements android.view.MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public DiscoverMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity activity = this.activity;
        MainViewModel model = activity.getViewModel();
        model.logEvent("Open Discover Favorite Outlets", "Discover");
        // Opens the discover screen filtered to favourites
        Pair[] pairs = new Pair[1];
        // The bundle carries the key "is_form_favourite" set to true for the started activity.
        pairs[0] = new Pair<>("is_form_favourite", Boolean.TRUE);
        launcher.ActivityLauncher.startActivity(activity, DiscoverActivity.class, androidx.core.os.BundleKt.bundleOf(pairs));
        // Returning true reports the click as consumed.
        return true;
    }
}
