/*
 * Entry point that the fragment base casts its generated component to, so it can inject its
 * fragment.
 */
package app.complaint;

import com.garnolio.fenrilin.presentation.ui.complaints.add_complaint_location.AddComplaintLocationFragment;

public interface AddComplaintLocationInjector {
    void inject(AddComplaintLocationFragment addComplaintLocationFragment);
}
