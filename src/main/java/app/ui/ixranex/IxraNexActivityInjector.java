/*
 * Type that generatedComponent() is cast to when filling an IxraNexActivity.
 */
package app.ui.ixranex;

import com.garnolio.fenrilin.presentation.ui.public_area.IxraNexActivity;

public interface IxraNexActivityInjector {
    void injectIxraNexActivity(IxraNexActivity ixraNexActivity);
}
