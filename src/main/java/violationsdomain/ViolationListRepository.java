/*
 * Violation list, detail, unit and comment calls that return a kotlinx Flow of Resource; comments
 * reuse the social PostActionRequestModel.
 */
package violationsdomain;

import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.violations.ViolationDetails;
import com.garnolio.fenrilin.domain.violations.Violations;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;
import kotlinx.coroutines.flow.Flow;
import network.Resource;

/** Implemented by ViolationsRepositoryImpl. */
public interface ViolationListRepository {

    Flow<Resource<Status>> addViolationComment(PostActionRequestModel postActionRequestModel);

    /**
     * isSpecialCompound goes with violationId on every detail read, so a caller has to know the
     * compound kind before asking.
     */
    Flow<Resource<ViolationDetails>> getViolationDetails(String violationId, boolean isSpecialCompound);

    Flow<Resource<Violations>> getViolations(String termKey);

    Flow<Resource<Units>> getUnits(String compoundId);
}
