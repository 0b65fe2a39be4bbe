package app.di;

import app.context.ContextUtils;
import app.util.ContextProvider;
import dagger.hilt.internal.GeneratedComponent;
import com.garnolio.fenrilin.service.FirebaseInstanceIDService;

import javax.inject.Singleton;

/**
 * Singleton-scoped component that injects the BaseApplication and serves as the entry point for
 * FirebaseInstanceIDService, together with the context holder and source interfaces.
 */
@Singleton
public abstract class PushComponent implements
        ApplicationInjector,
        FirebaseInstanceIDService.AppEntryPoint,
        ContextUtils.Holder,
        ContextProvider.Source,
        GeneratedComponent {

}
