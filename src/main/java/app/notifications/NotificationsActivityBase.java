/*
 * Registers a context listener at construction so inject() runs when the context arrives. The flag
 * is set before injecting, so later calls do nothing, and the cast to NotificationsActivity
 * assumes that concrete subclass.
 */
package app.notifications;

import com.garnolio.fenrilin.presentation.base.BaseActivity;
import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsActivity;

public abstract class NotificationsActivityBase extends BaseActivity {
  public boolean injected;

  public NotificationsActivityBase() {
    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      NotificationsActivityComponent component = ((NotificationsActivityComponent) generatedComponent());
      NotificationsActivity uncheckedActivity = (NotificationsActivity) this;
      component.inject(uncheckedActivity);
    }
  }
}
