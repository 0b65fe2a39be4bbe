package complaints;

import com.garnolio.fenrilin.presentation.ui.complaints.complaint_details.ComplaintDetailsFragment;

/**
 * Injects the dependencies of a {@link ComplaintDetailsFragment}.
 */
public interface ComplaintDetailsInjector {
  /**
   * Called once per fragment instance, from the base class's inject method.
   */
  void inject(ComplaintDetailsFragment complaintDetailsFragment);
}
