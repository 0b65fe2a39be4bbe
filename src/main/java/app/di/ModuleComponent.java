package app.di;

import app.di.modules.ModuleProvider;
import app.util.ContextHolder;
import app.util.ContextProvider;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Module-level component that joins the module provider with the ContextHolder and ContextProvider
 * listener interfaces and GeneratedComponentOwner.
 */
public abstract class ModuleComponent implements
        ModuleProvider,
        ContextHolder.Listener,
        ContextProvider.Listener,
        GeneratedComponent {
}
