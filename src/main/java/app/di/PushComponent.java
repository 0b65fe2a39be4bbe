/*
 * Singleton-scoped base of AppComponent that joins application injection with the entry points for
 * FirebaseInstanceIDService, Hilt's fragment get-context flag and the activity-retained component
 * builder, all served by one app-level instance.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import com.garnolio.fenrilin.service.FirebaseInstanceIDService;

import javax.inject.Singleton;

@Singleton
public abstract class PushComponent implements
        ApplicationInjector,
        FirebaseInstanceIDService.AppEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent {

}
