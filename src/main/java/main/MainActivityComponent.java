package main;

import com.garnolio.fenrilin.presentation.ui.main.MainActivity;

/**
 * Implemented by the generated component that performs field injection for the activity.
 */
public interface MainActivityComponent {
  /** Injects the dependencies into the activity. */
  void injectMainActivity(MainActivity activity);
}
