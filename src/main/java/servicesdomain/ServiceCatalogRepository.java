/*
 * Service catalogue and order calls, every method returning an ApiFlow of Resource. Rating,
 * cancelling and reopening an order share PostActionRequestModel, while placing an order takes an
 * OrderDetailsRequestModel and setting the unit location a LocationRequestModel.
 */
package servicesdomain;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.service.Services;
import com.garnolio.fenrilin.domain.service.TimeSlots;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices;
import com.garnolio.fenrilin.network.request.services.LocationRequestModel;
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;
import network.Resource;

/** Implemented by ServicesRepositoryImpl. */
public interface ServiceCatalogRepository {

    ApiFlow<Resource<Units>> getUnits(String unitId);

    ApiFlow<Resource<Status>> rateService(PostActionRequestModel requestModel);

    ApiFlow<Resource<Status>> setUnitLocation(LocationRequestModel requestModel);

    ApiFlow<Resource<Status>> cancelOrder(PostActionRequestModel requestModel);

    ApiFlow<Resource<Status>> reOpenOrder(PostActionRequestModel requestModel);

    ApiFlow<Resource<Services>> getSubServices(String orderId);

    ApiFlow<Resource<Status>> addNewService(OrderDetailsRequestModel requestModel);

    /**
     * Both bounds are plain Strings, start first and finish second.
     */
    ApiFlow<Resource<TimeSlots>> getTimeSlots(String startDate, String finishDate);

    ApiFlow<Resource<Services>> getServices();

    /**
     * Here status comes before orderId, the reverse of PostRepository.openAndCloseRequests. All
     * three arguments are Strings, so a swap still compiles.
     */
    ApiFlow<Resource<OpenAndCloseServices>> openAndCloseServices(String status, String orderId, String reason);
}
