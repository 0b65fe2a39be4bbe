package app.di;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Screen-level (view) component: only marks the Hilt view component and GeneratedComponent.
 */
public abstract class ScreenComponent implements
        ViewComponent,
        GeneratedComponent {

}
