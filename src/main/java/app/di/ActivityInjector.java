/*
 * Declares field injection into any BaseActivity by an activity-level component.
 */
package app.di;

import com.garnolio.fenrilin.presentation.base.BaseActivity;

public interface ActivityInjector {

    void inject(BaseActivity baseActivity);
}
