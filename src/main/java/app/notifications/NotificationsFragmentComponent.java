/*
 * Declares the single injection entry point for the notifications fragment.
 */
package app.notifications;

import com.garnolio.fenrilin.presentation.ui.main.option_menu.notifications.NotificationsFragment;

public interface NotificationsFragmentComponent {
  void inject(NotificationsFragment fragment);
}
