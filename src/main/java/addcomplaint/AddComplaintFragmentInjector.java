/*
 * Injection entry point that AddComplaintHiltFragment calls through its generated component to
 * fill AddComplaintFragment.
 */
package addcomplaint;

import com.garnolio.fenrilin.presentation.ui.complaints.add_complaint.AddComplaintFragment;

public interface AddComplaintFragmentInjector {
    void inject(AddComplaintFragment addComplaintFragment);
}
