package app.di;

import app.di.builders.ScreenBuilders;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Screen-level component that only exposes the screen builder and GeneratedComponentOwner.
 */
public abstract class ScreenComponent implements
        ScreenBuilders.ScreenBuilder,
        GeneratedComponent {

}
