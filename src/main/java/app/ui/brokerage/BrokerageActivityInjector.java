/*
 * Type that generatedComponent() is cast to when filling a BrokerageActivity.
 */
package app.ui.brokerage;

import com.garnolio.fenrilin.presentation.ui.brokerage.BrokerageActivity;

public interface BrokerageActivityInjector {
    void injectBrokerageActivity(BrokerageActivity brokerageActivity);
}
