/*
 * Member-injection hook that InjectableFragment calls once to inject a ScheduleDetailsFragment.
 */
package injection;

import com.garnolio.fenrilin.presentation.ui.reservations.schedule_details.ScheduleDetailsFragment;

public interface ScheduleDetailsInjector {
    void inject(ScheduleDetailsFragment scheduleDetailsFragment);
}
