/*
 * Declares the single injection entry point that ComplaintsActivityBase calls through its
 * component.
 */
package complaints;

import com.garnolio.fenrilin.presentation.ui.complaints.ComplaintsActivity;

public interface ComplaintsActivityInjector {
  void injectComplaintsActivity(ComplaintsActivity theActivity);
}
