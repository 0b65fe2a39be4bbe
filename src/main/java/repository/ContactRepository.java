/*
 * Brokerage calls for the contact screens, each returning an ApiFlow of Resource; onboarding and
 * adding a rent answer with a Status, open requests with RentOpenRequests.
 */
package repository;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.brokerage.RentOpenRequests;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.network.request.brokerage.AddUnitDetailsRequestModel;
import network.Resource;

/** Implemented by BrokerageRepositoryImpl. */
public interface ContactRepository {

    ApiFlow<Resource<Status>> brokerageOnboarding();

    ApiFlow<Resource<RentOpenRequests>> getOpenRequests();

    ApiFlow<Resource<Status>> addNewRent(AddUnitDetailsRequestModel requestModel);
}
