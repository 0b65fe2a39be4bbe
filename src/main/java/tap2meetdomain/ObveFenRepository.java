/*
 * Appointment booking calls that return a kotlinx Flow of Resource. The parameters chain:
 * getServices needs a centerId, day and time lookups need a serviceId, and time lookups also need
 * the centerId.
 */
package tap2meetdomain;

import com.garnolio.fenrilin.domain.obvefen.AppointmentDataItem;
import com.garnolio.fenrilin.domain.obvefen.AvailableDays;
import com.garnolio.fenrilin.domain.obvefen.AvailableTimes;
import com.garnolio.fenrilin.domain.obvefen.Centers;
import com.garnolio.fenrilin.domain.obvefen.ServiceObveFen;
import com.garnolio.fenrilin.domain.service.Units;
import com.garnolio.fenrilin.network.request.obvefen.CreateAppointmentRequest;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import network.Resource;

/** Implemented by ObveFenRepositoryImpl. */
public interface ObveFenRepository {

    Flow<Resource<AppointmentDataItem>> createAppointment(CreateAppointmentRequest createAppointmentRequest);

    Flow<Resource<Units>> getUnits(String compoundId);

    Flow<Resource<Centers>> getCenters(String status);

    Flow<Resource<ServiceObveFen>> getServices(int centerId);

    /**
     * Here the date is an int, but getAvailableTimes takes it as a String, so a day from one call
     * must be converted before it is passed to the other.
     */
    Flow<Resource<AvailableDays>> getAvailableDays(int serviceId, int date);

    Flow<Resource<AvailableTimes>> getAvailableTimes(int serviceId, int centerId, String date);

    /**
     * The only call here that returns a List; its items are the AppointmentDataItem type that
     * createAppointment yields.
     */
    Flow<Resource<List<AppointmentDataItem>>> getAppointments();
}
