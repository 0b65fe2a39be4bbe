/*
 * Declares the single injection entry point for the notifications activity.
 */
package app.notifications;

import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsActivity;

public interface NotificationsActivityComponent {
  void inject(NotificationsActivity activity);
}
