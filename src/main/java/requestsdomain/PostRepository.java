/*
 * Service request calls for the requests screens, every method returning an ApiFlow of Resource.
 * Rating and cancelling take a PostActionRequestModel, adding a request an
 * OrderDetailsRequestModel, and an image upload a PostRequestModel.
 */
package requestsdomain;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.requests.RequestsAndPermissions;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices;
import com.garnolio.fenrilin.network.request.post_social.PostRequestModel;
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;
import network.Resource;

/** Implemented by RequestsRepositoryImpl. */
public interface PostRepository {

    ApiFlow<Resource<Units>> getUnits(String unitId);

    ApiFlow<Resource<Status>> rateService(PostActionRequestModel requestModel);

    ApiFlow<Resource<Status>> cancelOrder(PostActionRequestModel requestModel);

    ApiFlow<Resource<RequestsAndPermissions>> getPermissions(String orderId);

    ApiFlow<Resource<Status>> addNewRequest(OrderDetailsRequestModel requestModel);

    /**
     * Three Strings in the order orderId, status, reason.
     * ServiceCatalogRepository.openAndCloseServices puts status first, so arguments moved between
     * the two calls must be reordered.
     */
    ApiFlow<Resource<OpenAndCloseServices>> openAndCloseRequests(String orderId, String status, String reason);

    ApiFlow<Resource<Status>> uploadImage(PostRequestModel requestsModel);

    /**
     * Returns a Status, not a list type.
     */
    ApiFlow<Resource<Status>> getRequests();

    ApiFlow<Resource<Status>> checkDuplicatedPermission(String orderId);
}
