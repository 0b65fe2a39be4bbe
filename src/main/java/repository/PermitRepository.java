/*
 * Truck permit calls that return a kotlinx Flow of Resource rather than an ApiFlow. A single
 * permit is addressed by its permitNumber, both when it is deleted and when it is read in detail.
 */
package repository;

import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.domain.truck_permit.NordaVan;
import com.garnolio.fenrilin.domain.truck_permit.details.TruckPermitDetails;
import com.garnolio.fenrilin.network.request.truck_permit.NordaVanRequestBody;
import kotlinx.coroutines.flow.Flow;
import network.Resource;

/** Implemented by NordaVanRepositoryImpl. */
public interface PermitRepository {

    Flow<Resource<Status>> onDeletePermit(String permitNumber);

    /**
     * Active and history permits take no arguments and come back as the same NordaVan type.
     */
    Flow<Resource<NordaVan>> getActivePermits();

    Flow<Resource<Units>> getUnits(String compoundId);

    Flow<Resource<NordaVan>> getHistoryPermits();

    Flow<Resource<Status>> createPermit(NordaVanRequestBody permitItem);

    Flow<Resource<TruckPermitDetails>> getPermitDetails(String permitNumber);
}
