/*
 * Declares field injection into BaseApplication; AppComponent implements it through PushComponent.
 */
package app.di;

import com.garnolio.fenrilin.presentation.base.BaseApplication;

public interface ApplicationInjector {

    void inject(BaseApplication baseApplication);
}
