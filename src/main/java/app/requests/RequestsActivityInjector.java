/*
 * RequestsActivityBase.inject casts its component to this type to inject RequestsActivity.
 */
package app.requests;

import com.garnolio.fenrilin.presentation.ui.requests_and_permissions.RequestsActivity;

public interface RequestsActivityInjector {
  void injectRequestsActivity(RequestsActivity activity);
}
