package app.di;

import app.di.modules.ModuleProvider;
import app.util.ContextHolder;
import app.util.ContextProvider;
import app.hilt.GeneratedComponentOwner;

/**
 * Module-level component that joins the module provider with the ContextHolder and ContextProvider
 * listener interfaces and GeneratedComponentOwner.
 */
public abstract class ModuleComponent implements
        ModuleProvider,
        ContextHolder.Listener,
        ContextProvider.Listener,
        GeneratedComponentOwner {
}
