/*
 * Declares the complaint calls: units of a property, the paged list, details, categories, a
 * duplicate check, and adding, deleting and rating. Each returns an ApiFlow of Resource states, so
 * callers handle loading, success and failure the same way.
 */
package complaintsdomain;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.complaints.all_complaints.AllComplaints;
import com.garnolio.fenrilin.domain.complaints.categories.ComplaintsCategories;
import com.garnolio.fenrilin.domain.complaints.complaint_details.ComplaintDetails;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.network.request.services.OrderDetailsRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;
import network.Resource;

/** Implemented by ComplaintsRepositoryImpl. */
public interface ComplaintRepository {

    ApiFlow<Resource<Units>> getUnits(String propertyId);

    ApiFlow<Resource<Status>> rateService(PostActionRequestModel requestModel);

    /**
     * Details, rating and deletion all take PostActionRequestModel as their request.
     */
    ApiFlow<Resource<ComplaintDetails>> getDetailsComplaints(PostActionRequestModel requestModel);

    ApiFlow<Resource<Status>> deleteComplaint(PostActionRequestModel requestModel);

    ApiFlow<Resource<Status>> addNewComplaint(OrderDetailsRequestModel requestModel);

    ApiFlow<Resource<ComplaintsCategories>> getComplaintsCategories();

    ApiFlow<Resource<Status>> checkDuplicateIssue(String serviceId);

    /**
     * Page and forward number are passed as strings, not integers.
     */
    ApiFlow<Resource<AllComplaints>> getAllComplaints(String type, String page, String forwardNumber);
}
